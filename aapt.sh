#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the classpath and
# compiles the app's and the libraries' resources with aapt into R and target/app.ap_.
set -e
cd target
unpack() { # $1: folder of AARs, $2: where their classes go
    for aar in aar/$1/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        (cd "$dir" && jar xf "../$(basename "$aar")")
        (cd "$2" && jar xf "../$dir/classes.jar")
    done
}
unpack main classes
unpack test test-classes
args="" packages=""
for dir in aar/main/*/; do
    [ -d "$dir/res" ] && args="$args -S $dir/res"
    [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ] && args="$args -A $dir/assets"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $args \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/app.ap_
android_custom_package=com.ralledor.infinity.pokefinder
END
