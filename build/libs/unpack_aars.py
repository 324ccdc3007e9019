#!/usr/bin/env python3
"""Unpacks the AARs that dependency:copy put in TARGET/aars: classes.jar and libs/*.jar are merged into
TARGET/classes (this module's jar); res/, AndroidManifest.xml and R.txt go to TARGET/aar/NAME/ for aapt."""
import io, os, re, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(os.path.join(target, "aars"))):
    if not name.endswith(".aar"):
        continue
    out = os.path.join(target, "aar", name[:-4])
    with zipfile.ZipFile(os.path.join(target, "aars", name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        if member.endswith(".kotlin_module") or not (member.startswith("META-INF/") or member.endswith("/")):
                            jar.extract(member, classes)
            elif re.match(r"res/[^/]*-v(3\d|[4-9]\d)\b", entry):
                continue  # folders for API 30 and up name attributes that framework-res (API 29) lacks
            elif entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                path = aar.extract(entry, out)
                if not entry.startswith("res/values") and entry.endswith(".xml"):
                    # aapt wants an id declared (@+id) where it is first named
                    with open(path, "rb") as f:
                        data = f.read()
                    if data.startswith(b"<"):
                        with open(path, "wb") as f:
                            f.write(data.replace(b'"@id/', b'"@+id/'))
                if entry.startswith("res/values") and entry.endswith(".xml"):
                    # Debian's aapt (with framework-res of API 29) refuses android:lStar (API 31), the
                    # <id> shorthand and a format given to an android: attribute: written its way.
                    with open(path, encoding="utf-8") as f:
                        lines = [l for l in f if "android:lStar" not in l]
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', "".join(lines))
                    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(text)
    # aapt has no <macro>: each @macro/NAME is written out as its value
    values = os.path.join(out, "res", "values", "values.xml")
    if os.path.exists(values):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
        if macros:
            for folder, _, files in os.walk(os.path.join(out, "res")):
                for file in files:
                    path = os.path.join(folder, file)
                    if file.endswith(".xml"):
                        with open(path, encoding="utf-8") as f:
                            text = f.read()
                        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                        with open(path, "w", encoding="utf-8") as f:
                            f.write(text)
