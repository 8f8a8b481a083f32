#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into $1/aars,
# puts their classes on the class path, and has Debian's aapt compile the app's resources with the
# libraries' into R.java (app and library packages) and the resources apk that Robolectric loads.
set -euo pipefail
out=$1
fw=$2
cd "$(dirname "$0")"
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"
res=()
for a in "$out"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$out/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
  fi
  dest="$out/classes"
  case "$n" in androidx.test*) dest="$out/test-classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
pkgs=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview
pkgs=$pkgs:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:android.support.transition
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J "$out/generated-sources/r" -F "$out/resources.ap_"
# aapt writes com.galvovex.zyb.Manifest for the declared permission; the tree holds that class already.
rm -f "$out/generated-sources/r/com/galvovex/zyb/Manifest.java"
