#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs copied to target/{main,test}-aar onto the
# class path, makes R with Debian's aapt and tells Robolectric where the resources are.
set -e
t=target
mkdir -p $t/gen $t/test-classes/com/android/tools
res= pkgs=
for aar in $t/main-aar/*/*.aar $t/test-aar/*/*.aar; do
    d=$(dirname $aar)/x out=$t/classes
    case $aar in $t/test-aar/*) out=$t/test-classes ;; esac
    rm -rf $d && unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
        [ -f $jar ] && unzip -qo $jar -d $out -x 'META-INF/*'
    done
    [ $out = $t/classes ] || continue
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    if [ -d $d/res ]; then
        # aapt v1 rejects the short form <id name="x"/>.
        find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res="$res -S $d/res"
    fi
done
aapt package -f -m --auto-add-overlay -J $t/gen -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
printf '%s\n' android_resource_apk=$PWD/$t/resources.ap_ android_merged_manifest=$PWD/src/main/AndroidManifest.xml \
    android_custom_package=com.rentavik.cardiorounds > $t/test-classes/com/android/tools/test_config.properties
