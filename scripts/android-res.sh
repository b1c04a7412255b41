#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes on the class paths, then has aapt build
# R and the resource apk from the app's res and every AAR's res. Maven puts no AAR on a class path.
# Usage: android-res.sh TARGET_DIR
set -euo pipefail
target=$1
aars=$target/aar
unpack() { # unpack AAR_FOLDER CLASSES_DIR
    for a in "$aars/$1"/*.aar; do
        # The tests' folder holds the app's AARs too: those are on the class path already.
        [ "$1" = test ] && [ -f "$aars/main/$(basename "$a")" ] && continue
        d=$aars/x/$1/$(basename "$a" .aar)
        mkdir -p "$d" "$2"
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
        done
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res=()
for d in "$aars"/x/main/*/res; do res+=(-S "$d"); done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:com.bumptech.glide
