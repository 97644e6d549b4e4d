# unzips the AARs' classes into target/classes, fixes their res for aapt v1, makes R and the resource apk
set -e
cd "$(dirname "$0")/.."
T=target; rm -rf $T/aarx $T/generated-sources/r; mkdir -p $T/aarx $T/classes $T/generated-sources/r
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/aarx/$n
  (cd $T/aarx/$n && unzip -q -o ../../aar/$n.aar)
  for j in $T/aarx/$n/classes.jar $T/aarx/$n/libs/*.jar; do
    [ -f $j ] && (cd $T/classes && unzip -q -o ../../$j)
  done
done
python3 tools/fixres.py $T/aarx
S=""; P=""
for d in $T/aarx/*; do
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && S="$S -S $d/res"
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2); case ":$P:" in *":$p:"*) ;; *) P="$P:$p";; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}:com.welrovan.theme:com.iconlib.edit.studio:com.welrovan.theme.store:app.theme.ui:app.tasks:app.aldabex:com.welrovan.select.activities:slider
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.welrovan.os14.launcher\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
# an icon pack, as another app installs one, for the tests (its drawable.xml and icons)
aapt package -f -M src/test/iconpack/AndroidManifest.xml -S src/test/iconpack/res -F $T/test-classes/iconpack.apk
