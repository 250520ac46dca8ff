#!/bin/bash
# Unpacks the AARs' classes into target/classes, as Maven doesn't; makes and compiles R with aapt.
set -e
cd target
rm -rf aars r
mkdir -p classes r aars
res=(-S ../src/main/res)
packages=
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        find "$dir/res" -type f -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -J r -F resources.ap_ \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}"
javac -nowarn -d classes $(find r -name R.java)
