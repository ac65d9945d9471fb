#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars (and target/test-aars), puts their classes
# on the class path, and makes R and target/resources.ap_ from the app's and the AARs' resources
# with Debian's aapt.
set -e
cd "$(dirname "$0")/../.."
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=()
packages=()
# uCrop 2.2.0 is written against the support library: move it to AndroidX as Jetifier would.
jetify() { # unpacked aar folder
  java -cp "$(ls $T/tools/*.jar | paste -sd:)" src/build/Jetify.java "$1/classes.jar"
  grep -rl 'android.support.v7.widget.Toolbar' "$1/res" | xargs -r sed -i 's/android\.support\.v7\.widget\.Toolbar/androidx.appcompat.widget.Toolbar/g'
}
unpack() { # aar, classes folder
  local dir=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  case "$1" in *ucrop-*) jetify "$dir";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=($(grep -o -m1 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
  fi
}
for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/test-aars/*.aar; do unpack "$aar" $T/test-classes; done
extra=$(IFS=:; echo "${packages[*]}")
# aapt v1 has no navigation resource type: the graphs go in as xml resources, and R.navigation
# (added below) names them as the code does.
rm -rf $T/res && cp -r src/main/res $T/res
graphs=()
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml
  for f in $T/res/navigation/*.xml; do graphs+=($(basename "$f" .xml)); mv "$f" $T/res/xml/; done
  rmdir $T/res/navigation
  grep -rl '@navigation/' $T/res | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
R=$T/generated-sources/r/com/zero/zerodate/R.java
{
  sed '$d' $R
  echo "    public static final class navigation {"
  for g in "${graphs[@]}"; do grep -m1 "public static final int $g=" <(sed -n '/public static final class xml {/,/^    }/p' $R); done
  echo "    }"
  echo "}"
} > $R.new && mv $R.new $R
