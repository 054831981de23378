/*
 * Carries an article's title and body, and lets it travel in an Intent as a Parcelable.
 */
package com.soltebex.android.blueworld.shell.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentBean implements Parcelable {
    public String title;
    public String content;

    /**
     * Reads title then content, the same order writeToParcel writes them; the two must change
     * together.
     */
    protected ContentBean(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            // Rebuilds an instance from a Parcel through the protected constructor.
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };
}
