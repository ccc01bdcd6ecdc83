#!/usr/bin/env bash
# Unpacks the AARs Maven copied (classes onto the class path, res for aapt), then makes R and the
# resource table with Debian's aapt, and writes the config Robolectric reads to find the app.
set -euo pipefail
base="$1"
t="${2:-$base/target}"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res" "$t/assets"

unpack_classes() { # aar, destination
    local tmp; tmp=$(mktemp -d)
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qq -o "$j" -x "META-INF/*" -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
    done
    rm -rf "$tmp"
}

res_args=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$t/classes"
    case "$name" in com.android.support.*|android.arch.*) ;; *) continue ;; esac
    rm -rf "$t/aar-res/$name"; mkdir -p "$t/aar-res/$name"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$t/aar-res/$name" 2>/dev/null || true
    if [ -d "$t/aar-res/$name/res" ]; then
        res_args+=(-S "$t/aar-res/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-res/$name/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$t"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack_classes "$aar" "$t/test-classes"
done
# the 2D map jar carries Android assets that Robolectric only sees through the resource apk
rm -rf "$t/assets"; mkdir -p "$t/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$t/assets/"
for j in "$t"/asset-jars/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" 'assets/*' -d "$t/asset-jar" 2>/dev/null && cp -r "$t/asset-jar/assets/." "$t/assets/"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$t/assets" \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.rensarix.com
PROPS
