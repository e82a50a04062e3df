#!/bin/bash
# Maven hands each .aar to the classpath as it is, and javac reads no classes from it:
# this takes classes.jar out of every aar into target/classes, hands each aar's res/ and
# manifest package to aapt, which writes R for the app and for each of those packages,
# and tells Robolectric where the resource package is (test_config.properties).
set -e
framework="$1"; shift
cd "$(dirname "$0")/.."
out=target/aars; gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen" target/classes target/test-classes/com/android/tools
res=(); pkgs=com.cashgo.android:com.garmerel.baselib
for aar in "$@"; do
  name=$(basename "$aar" .aar); dir="$out/$name"
  mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
  [ -f "$dir/classes.jar" ] && (cd target/classes && unzip -qo "../../$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$framework" \
  --extra-packages "$pkgs" -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.wellevik.android
PROPS
