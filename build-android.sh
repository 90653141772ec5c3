#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR's classes into the output folders and
# let Debian's aapt build R.java and the resource apk (with the assets) from the app's and
# the libraries' resources. Called by the pom in generate-sources with the build directory.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
out=$1
mkdir -p "$out/tmp" "$out/aars" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/aapt"
res_args=()
packages=()
unpack() { # jar, destination; unzip's 11 only says that no META-INF was there to leave out
    unzip -q -o "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
}
explode() { # aar, destination for its classes
    local aar=$1 dest=$2 group name dir
    group=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
    name=$(basename "$aar" .aar)
    dir="$out/aars/$group-$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" "$dest"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack "$jar" "$dest"; done
    if [ "$dest" = "$out/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
compile_aars=$(tr ':' '\n' < "$out/aars-compile.txt")
for aar in $compile_aars; do explode "$aar" "$out/classes"; done
for aar in $(tr ':' '\n' < "$out/aars-test.txt"); do
    grep -qxF "$aar" <<< "$compile_aars" || explode "$aar" "$out/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
    -J "$out/generated-sources/aapt" -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.valrano.juzitime
PROPS
