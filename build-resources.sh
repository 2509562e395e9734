#!/usr/bin/env bash
# Puts the code of the AARs in target/aar into target/classes; aapt makes R and target/resources.ap_.
set -euo pipefail
t=target
mkdir -p $t/classes $t/gen $t/aar-res
res=() packages=()
for aar in $t/aar/*.aar; do
    dir=$t/aar-res/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
    if [ -d "$dir/res" ]; then
        for f in "$dir"/res/values*/*.xml; do
            [ -f "$f" ] && sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' "$f"
        done
        res+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -d $t/classes $(find $t/gen -name R.java)
