#!/usr/bin/env bash
# Build step run by Maven (pom.xml): unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes, and makes R.java and the resource apk with Debian's aapt, with the
# class-path file through which Robolectric finds the app's manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
rm -rf $out/aar-x $out/generated-sources/r
mkdir -p $out/classes/com/android/tools $out/generated-sources/r
res=() pkgs=()
for aar in $out/aar/*.aar; do
  d=$out/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$top/$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [[ -f $j ]] && (cd $out/classes && jar xf "$top/$j")
  done
  [[ -d $d/res ]] && res+=(-S "$d/res")
  [[ -s $d/R.txt ]] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $out/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $out/resources.ap_
# The app keeps its own Manifest.java in src/main/java.
rm -f $out/generated-sources/r/es/calsatix/bodajessicaijosep/Manifest.java
cat > $out/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/resources.ap_
android_custom_package=es.calsatix.bodajessicaijosep
PROPS
