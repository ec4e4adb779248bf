#!/usr/bin/env bash
# Links the app's resources with those of its AAR libraries (Debian's aapt against the framework-res.apk
# given as $1), writes R for cc.fenvatec, for each library package and for cc.yx (the same ids), puts
# each AAR's classes where javac and the tests see them, and tells Robolectric where the linked apk is.
set -euo pipefail
fw=$1
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt reads ids only as <item type="id">, takes no new format for a framework attribute,
    # and finds an id that a layout names before it is declared only as @+id.
    sed -i -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' "$d"/res/values/values.xml 2>/dev/null || true
    [ -d "$d/res/layout" ] && sed -i 's/"@id\//"@+id\//g' "$d"/res/layout/*.xml
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$fw" -F $t/app.ap_
mkdir -p $t/generated-sources/r/cc/yx
sed 's/^package cc\.fenvatec;/package cc.yx;/' $t/generated-sources/r/cc/fenvatec/R.java > $t/generated-sources/r/cc/yx/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cc.fenvatec
PROPS
