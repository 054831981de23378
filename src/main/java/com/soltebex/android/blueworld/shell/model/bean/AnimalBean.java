/*
 * Carries one animal's image name, display name and detail text, and lets it travel in an Intent
 * as a Parcelable.
 */
package com.soltebex.android.blueworld.shell.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnimalBean implements Parcelable {
    public String image;
    public String name;
    public String detail;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    protected AnimalBean(Parcel in) {
        image = in.readString();
        name = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnimalBean> CREATOR = new Creator<AnimalBean>() {
        @Override
        public AnimalBean createFromParcel(Parcel in) {
            // The only path that builds an instance from a Parcel.
            return new AnimalBean(in);
        }

        @Override
        public AnimalBean[] newArray(int size) {
            return new AnimalBean[size];
        }
    };
}
