#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the classpath and builds R and the
# resource table with aapt, for Robolectric's binary resource mode.
# Usage: android-res.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
out=target
rm -rf "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

runtime=$(tr ':' '\n' < "$out/aars-runtime.txt")
res_dirs=()
packages=()
for aar in $(tr ':' '\n' < "$out/aars-test.txt"); do
    dir="$out/aars/$(basename "$aar" .aar)"
    unzip -qq -o "$aar" -d "$dir"
    # Robolectric's own AARs belong on the test classpath only.
    classes="$out/test-classes"
    grep -qxF "$aar" <<< "$runtime" && classes="$out/classes"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' > /dev/null
    [ "$classes" = "$out/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # aapt 10 rejects <id name="x"/>, which the lifecycle AARs use.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # The first commit holds androidx.lifecycle.viewmodel.savedstate.R itself.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.lifecycle.viewmodel.savedstate ]; then
        packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_dirs[@]}" --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.pelmelia.games.stressrelease
EOF
