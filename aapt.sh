#!/bin/sh
# Called by exec-maven-plugin in generate-sources:  sh aapt.sh <basedir> <build dir> <framework-res.apk>
# 1. unzip every AAR copied by maven-dependency-plugin into target/aar/<name>/
# 2. extract each AAR's classes.jar (and libs/*.jar) into target/classes (seen by kotlinc, javac and surefire)
# 3. run aapt v1 over app res + every AAR res, one R class per AAR package, plus a resource APK for Robolectric
set -eu
BASE=$1 T=$2 FW=$3
trap 'rm -rf "$T/aars"' EXIT   # copy-dependencies never deletes stale AARs: start fresh next build
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES="-S $BASE/src/main/res"
PKGS=""
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id /<item type="id" /g; s#</id>#</item>#g' {} +
    RES="$RES -S $d/res"
  fi
  PKGS="${PKGS:+$PKGS:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" $RES -I "$FW" \
  --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"
