#!/usr/bin/env bash
# Links the app's res with every AAR's res through Debian's aapt (v1) and makes R:
# target/resources.ap_ (read by Robolectric) and target/generated-sources/r (compiled with the app).
# Each AAR's classes go into target/classes.
set -euo pipefail
out=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
app=invent.rtmart.customer
gen=$out/generated-sources/r
rm -rf "$out/aar-res" "$gen"
mkdir -p "$out/aar-res" "$out/aar-unpacked" "$gen" "$out/classes"
res_args=()
packages=()
for file in "$out"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$out/aar-unpacked/$name
  rm -rf "$aar"
  unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -d "$out/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$out/classes"; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$out/aar-res/$name"
  # The AARs' res is written for aapt2; aapt v1 needs these three changes.
  find "$out/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$out/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$out/aar-res/$name")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -I "$framework" -J "$gen" -F "$out/resources.ap_"
# Library code reads R from its own package: each of those R classes extends the app's.
rjava=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rjava"
kinds=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$rjava")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for kind in $kinds; do echo "    public static final class $kind extends $app.R.$kind {}"; done
    echo "}"
  } > "$dir/R.java"
done
