#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# *.aar of the dependency tree (all scopes) to target/aars/.  It
#   1. explodes each AAR into target/aar/<name>/ and unzips its classes.jar (and libs/*.jar)
#      into target/classes, so javac and surefire both see the library classes;
#   2. runs aapt once over the app's res + every AAR's res, writing R.java for the app package and
#      for every library package, plus the binary resource apk target/resources.ap_
#      (resources.arsc + compiled manifest + assets) that Robolectric loads.
# Needs: bash, unzip, aapt (Debian 'aapt'), framework-res.apk (Debian 'android-framework-res').
set -euo pipefail
cd "$(dirname "$0")"

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.jalromex.cr7.whatsappstickers

rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r

res_dirs=(-S src/main/res)          # app first: the first -S wins on conflicts
pkgs=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects aapt2's <id name="x"/> shorthand
    find "$dir/res" -path '*/values*/*.xml' \
      -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${res_dirs[@]}" \
  -A src/main/assets \
  --auto-add-overlay \
  --extra-packages "$extra" \
  -J target/generated-sources/r \
  -F target/resources.ap_
