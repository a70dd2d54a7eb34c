#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes go into target/classes, where javac and the tests
# find them) and links the app's resources with theirs through Debian's aapt: R.java for the app
# and each AAR package, and the resource APK that Robolectric loads (test_config.properties).
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for f in $t/aars/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs+=("$p")
    # The support library's resources repeat androidx.core's with older formats: its classes get
    # an R from androidx's resources.
    if [ -d "$d/res" ] && [[ $p != android.support.* ]]; then res+=(-S "$d/res"); fi
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
