#!/bin/sh
# Packs src/main/res into target/app.apk with R.java's ids (a public.xml written from R.java), and
# takes androidx.test:monitor's classes out of its AAR for Surefire.
# Usage: sh package-res.sh ANDROID_ALL_JAR MONITOR_AAR (the pom passes the files Maven resolved)
set -e
rm -rf target/res target/monitor
mkdir -p target
cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
     /static final class/ { type = $5 }
     /static int/ { name = $4; id = $6; sub(";", "", id); if (type == "style") gsub("_", ".", name)
                    printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id }
     END { print "</resources>" }' src/main/java/com/lorlelio/alirehber/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.apk
unzip -q -o "$2" classes.jar -d target/monitor
