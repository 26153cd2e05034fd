#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes into target/classes and
# makes R for the app and the AARs, with the resource package Robolectric reads, by Debian's aapt.
set -e
cd target
res=() pkgs=()
for a in aar/*.aar; do
  d=aarx/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # aapt 1 does not know <id name="..."/>
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
