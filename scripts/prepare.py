#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

- unpacks each AAR that Maven listed (target/aar-main.txt, target/aar-test.txt): its classes go to
  target/classes (test-only AARs to target/test-classes), its resources are patched for Debian's aapt;
- merges the AARs' components (activities, providers, ...) into the app's manifest, as an Android
  build does (target/android/AndroidManifest.xml);
- runs aapt once: R.java for the app, the stub libraries and the libraries whose code reads its R,
  and the resource APK that Robolectric loads;
- patches the kotlin-android-extensions jar so that the plain Kotlin compiler loads it.
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
framework = sys.argv[1]
APP = "com.zalvotra.edu.teacher"
aar_only_dirs = []  # main AARs with no resources (their manifests still merge)


def read_list(name):
    p = os.path.join(target, name)
    if not os.path.exists(p):
        return []
    text = open(p).read().strip()
    return [x for x in text.split(os.pathsep) if x]


def patch_res(res_dir):
    for dirpath, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dirpath, f)
            s = open(p, encoding="utf-8").read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
            if os.path.basename(dirpath).startswith("layout"):
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, "w", encoding="utf-8").write(s)


def unpack_aars():
    main = read_list("aar-main.txt")
    test = [a for a in read_list("aar-test.txt") if a not in main]
    res_dirs, packages = [], set()
    del aar_only_dirs[:]
    stamp_dir = os.path.join(target, "aars")
    os.makedirs(stamp_dir, exist_ok=True)
    r_ref = re.compile(rb"([a-zA-Z0-9_/]+)/R\$[a-z]+")
    for aars, out in ((main, os.path.join(target, "classes")), (test, os.path.join(target, "test-classes"))):
        os.makedirs(out, exist_ok=True)
        for aar in aars:
            name = os.path.basename(aar)[:-4]
            d = os.path.join(stamp_dir, name)
            if not os.path.exists(d):
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
                if os.path.isdir(os.path.join(d, "res")):
                    patch_res(os.path.join(d, "res"))
            jars = [os.path.join(d, "classes.jar")]
            libs = os.path.join(d, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for j in jars:
                if not os.path.exists(j):
                    continue
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith(".class"):
                            data = z.read(n)
                            for m in r_ref.findall(data):
                                packages.add(m.decode().replace("/", "."))
                    z.extractall(out, [n for n in z.namelist() if not n.startswith("META-INF/") or n.startswith("META-INF/services")])
            res = os.path.join(d, "res")
            if out.endswith(os.sep + "classes") and os.path.isdir(res) and os.listdir(res):
                res_dirs.append(res)
            elif out.endswith(os.sep + "classes"):
                aar_only_dirs.append(d)
    return res_dirs, packages


def merge_manifest(aar_dirs):
    """The app's manifest with each AAR's application components and permissions added."""
    from xml.dom import minidom
    app = minidom.parse(os.path.join(root, "src", "main", "AndroidManifest.xml"))
    application = app.getElementsByTagName("application")[0]
    manifest = app.documentElement
    have = {e.getAttribute("android:name") for e in application.childNodes if e.nodeType == e.ELEMENT_NODE}
    perms = {e.getAttribute("android:name") for e in manifest.getElementsByTagName("uses-permission")}
    for d in aar_dirs:
        m = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(m):
            continue
        lib = minidom.parseString(open(m, encoding="utf-8").read().replace("${applicationId}", APP))
        pkg = lib.documentElement.getAttribute("package")
        for e in lib.getElementsByTagName("uses-permission"):
            if e.getAttribute("android:name") not in perms:
                perms.add(e.getAttribute("android:name"))
                manifest.insertBefore(app.importNode(e, True), application)
        for a in lib.getElementsByTagName("application"):
            for e in a.childNodes:
                if e.nodeType != e.ELEMENT_NODE or e.tagName not in ("activity", "service", "provider", "receiver"):
                    continue
                name = e.getAttribute("android:name")
                if name.startswith("."):
                    name = pkg + name
                    e.setAttribute("android:name", name)
                if name not in have:
                    have.add(name)
                    application.appendChild(app.importNode(e, True))
    out = os.path.join(target, "android", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write(app.toxml())
    return out


def run_aapt(res_dirs, packages):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(target, "android"), exist_ok=True)
    extra = sorted(p for p in packages | {"com.yu.common"} if p not in (APP, "android"))
    manifest = merge_manifest([os.path.dirname(r) for r in res_dirs] + aar_only_dirs)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", manifest,
           "-S", os.path.join(root, "src", "main", "res"), "-S", os.path.join(root, "stubs", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-J", gen, "--extra-packages", ":".join(extra),
            "-F", os.path.join(target, "android", "resources.ap_")]
    subprocess.run(cmd, check=True)
    cfg = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "android", "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP)


def patch_plugin():
    """The published plugin names the shaded org/jetbrains/kotlin/com/intellij classes of
    kotlin-compiler-embeddable; kotlin-maven-plugin runs the plain compiler (com/intellij)."""
    d = os.path.join(target, "plugin")
    jars = [j for j in os.listdir(d) if j.startswith("kotlin-android-extensions-") and "patched" not in j]
    src, dst = os.path.join(d, jars[0]), os.path.join(d, "kotlin-android-extensions-patched.jar")
    if os.path.exists(dst):
        return
    old, new = b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/"
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith(".class"):
                data = rewrite_pool(data, old, new)
            zout.writestr(item, data)


def rewrite_pool(data, old, new):
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    i, idx = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while idx < count:
        tag = data[i]
        if tag == 1:
            ln = int.from_bytes(data[i + 1:i + 3], "big")
            s = data[i + 3:i + 3 + ln].replace(old, new)
            out += bytes([1]) + len(s).to_bytes(2, "big") + s
            i += 3 + ln
        else:
            n = sizes[tag]
            out += data[i:i + 1 + n]
            i += 1 + n
        idx += 2 if tag in (5, 6) else 1
    out += data[i:]
    return bytes(out)


if __name__ == "__main__":
    patch_plugin()
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
