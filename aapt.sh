#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res for aapt),
# makes R.java and the resource apk with Debian's aapt, and a copy of android-all without its old
# org.apache.http classes for Robolectric (they shadow HttpClient 4.5). $1: the android-all jar.
set -e
cd "$(dirname "$0")"
T=target
res=() pkgs=
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
for a in $T/test-aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  mkdir -p $T/test-classes; unzip -q -o "$d/classes.jar" -d $T/test-classes
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
mkdir -p $T/generated-sources/aapt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "${pkgs#:}" -J $T/generated-sources/aapt -F $T/resources.ap_
if [ ! -f $T/android-all.jar ]; then
  cp "$1" $T/android-all.jar
  zip -q -d $T/android-all.jar 'org/apache/http/*'
fi
