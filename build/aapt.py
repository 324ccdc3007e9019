#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt: src/main/res first, then each AAR's res (build/libs).
Writes the packaged resources (TARGET/resources.ap_, which Robolectric reads in its default binary mode,
through com/android/tools/test_config.properties) and the R classes that the sources don't hold
(TARGET/generated-sources/r). The app's manifest is merged with the AARs' as an Android build merges them
(TARGET/AndroidManifest.xml). The first-commit R.java files stand as they are (aapt can't pin their
numbers: it puts attr first), and no R is generated for their packages.
Usage: aapt.py ROOT AAR_DIR TARGET"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

root, aar_dir, target = sys.argv[1:4]
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
java = os.path.join(root, "src/main/java")
gen = os.path.join(target, "generated-sources/r")

res_dirs = [d for d in [os.path.join(root, "src/main/res")] if os.path.isdir(d)]
packages = set()
lib_manifests = []
for lib in sorted(glob.glob(os.path.join(aar_dir, "*"))):
    # the old support libraries clash with androidx, which replaces them
    if re.match(r"(com\.android\.support|android\.arch)\.", os.path.basename(lib)):
        continue
    if os.path.exists(os.path.join(lib, "AndroidManifest.xml")):
        lib_manifests.append(os.path.join(lib, "AndroidManifest.xml"))
    if not os.path.isdir(os.path.join(lib, "res")):
        continue
    res_dirs.append(os.path.join(lib, "res"))
    m = os.path.join(lib, "AndroidManifest.xml")
    if os.path.exists(m):
        found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
        if found:
            packages.add(found.group(1))
# R classes the sources import or live beside, that no first-commit R.java holds
own_r = {os.path.dirname(os.path.relpath(p, java)).replace(os.sep, ".")
         for p in glob.glob(os.path.join(java, "**/R.java"), recursive=True)}
for p in glob.glob(os.path.join(java, "**/*.java"), recursive=True) + glob.glob(os.path.join(java, "**/*.kt"), recursive=True):
    with open(p, encoding="utf-8", errors="replace") as f:
        text = f.read()
    packages.update(re.findall(r"^import ([a-z][\w.]*)\.R;?$", text, re.M))
    # and R classes named in full (com.google.android.material.composethemeadapter.R.styleable...)
    packages.update(q for q in re.findall(r"(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)+)\.R\.[a-z]\w*\.", text) if q != "android")

# The manifest merge: each AAR's permissions, features and application parts (activities, services, receivers,
# providers, meta-data) join the app's; a part declared by name already gets what the AAR adds to it (attributes
# it lacks, meta-data and intent filters, as the ComponentDiscoveryService's registrars or the startup
# provider's initializers). ${applicationId} is the app's package; tools: attributes are dropped.
ANDROID, TOOLS = "{http://schemas.android.com/apk/res/android}", "{http://schemas.android.com/tools}"
ET.register_namespace("android", ANDROID[1:-1])
app_manifest = ET.parse(manifest, ET.XMLParser(target=ET.TreeBuilder(insert_comments=True))).getroot()
application_id = app_manifest.get("package")

def key(element):
    if element.tag == "application":
        return element.tag
    return element.tag, element.get(ANDROID + "name"), ET.tostring(element) if element.get(ANDROID + "name") is None else None

def merge(into, element):
    for attr, value in element.attrib.items():
        if not attr.startswith(TOOLS) and attr not in into.attrib:
            into.set(attr, value)
    own = {key(child): child for child in into if isinstance(child.tag, str)}
    for child in element:
        if key(child) in own:
            merge(own[key(child)], child)
        else:
            into.append(child)
            own[key(child)] = child

def clean(element):
    for attr in [a for a in element.attrib if a.startswith(TOOLS)]:
        del element.attrib[attr]
    for attr, value in element.attrib.items():
        element.set(attr, value.replace("${applicationId}", application_id))
    for child in element:
        clean(child)

for path in lib_manifests:
    lib_manifest = ET.parse(path).getroot()
    clean(lib_manifest)
    for attr in [a for a in lib_manifest.attrib]:
        del lib_manifest.attrib[attr]
    for uses_sdk in lib_manifest.findall("uses-sdk"):
        lib_manifest.remove(uses_sdk)
    merge(app_manifest, lib_manifest)
os.makedirs(target, exist_ok=True)
manifest = os.path.join(target, "AndroidManifest.xml")
ET.ElementTree(app_manifest).write(manifest, encoding="utf-8", xml_declaration=True)

def aapt(symbols):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "--output-text-symbols", symbols, "--extra-packages", ":".join(sorted(packages - own_r))]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(root, "src/main/assets")):
        cmd += ["-A", os.path.join(root, "src/main/assets")]
    subprocess.run(cmd, check=True)

os.makedirs(target, exist_ok=True)
aapt(target)
for pkg in own_r:  # the first-commit R.java stands
    generated = os.path.join(gen, pkg.replace(".", os.sep), "R.java")
    if os.path.exists(generated):
        os.remove(generated)
# callers name these R's id class also IdResources (chat SDK) and ResourceIds (app layer), as
# com.belrazo.core's R.java names it ChatAdapter
for pkg, alias in (("com.belrazo.binder", "IdResources"), ("telravan.belrazo.ixratix.moxtrablr.com.ixratix", "ResourceIds")):
    r_java = os.path.join(gen, pkg.replace(".", os.sep), "R.java")
    if not os.path.exists(r_java):
        continue
    with open(r_java, encoding="utf-8") as f:
        src = f.read()
    ids = re.search(r"    public static final class id \{.*?\n    \}\n", src, re.S)
    if ids:
        src = src.replace(ids.group(0), ids.group(0) + ids.group(0).replace("class id {", "class %s {" % alias), 1)
        with open(r_java, "w", encoding="utf-8") as f:
            f.write(src)
# core's ColorStateListInflaterCompat reads android:lStar (API 31, dropped from its res for this aapt) and
# falls back to its own lStar attribute: the dropped index reads that one
for r_java in glob.glob(os.path.join(gen, "**/R.java"), recursive=True):
    with open(r_java, encoding="utf-8") as f:
        src = f.read()
    lstar = re.search(r"\n(\s*)public static final int ColorStateListItem_lStar = (\d+);\n", src)
    if lstar and "ColorStateListItem_android_lStar" not in src:
        src = src.replace(lstar.group(0), lstar.group(0) + "%spublic static final int ColorStateListItem_android_lStar = %s;\n" % lstar.groups(), 1)
        with open(r_java, "w", encoding="utf-8") as f:
            f.write(src)
config = os.path.join(target, "classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write(f"android_merged_manifest={manifest}\n"
            f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_merged_assets={os.path.join(root, 'src/main/assets')}\n")
