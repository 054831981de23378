#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs copied to target/aar (classes into
# target/classes, androidx.test's into target/test-classes), links the resources with aapt into R
# and target/app.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
base=$PWD
t=$base/target
res=""
for aar in $(find "$t/aar" -name '*.aar' | sort); do
    d=$t/aar-x/$(echo "${aar#$t/aar/}" | tr / _)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    case $aar in */androidx/test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    mkdir -p "$out"
    if [ -f "$d/classes.jar" ]; then (cd "$out" && jar xf "$d/classes.jar"); fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/app.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.soltebex.android.blueworld
END
