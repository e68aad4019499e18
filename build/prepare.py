#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. target/app-src: src/main/java less the patterns of build/excluded.txt (the one exclusion list).
2. target/classes: the classes of every AAR in target/aars (classes.jar and libs/*.jar).
3. Resources: Debian's aapt2 compiles the res of the AARs (material's <macro>s replaced by their
   values) and of the app, links them with the manifest against framework-res.apk (API 29) plus
   build/android-extra (the newer framework names the libraries use, with their real ids) into
   target/resources.ap_, and writes the R classes of the app, of each library and of each package
   in build/r-packages.txt. Robolectric finds them through com/android/tools/test_config.properties.
"""
import glob, hashlib, io, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_list(path):
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.lstrip().startswith("#")]


def pattern_regex(p):
    """Ant-style pattern: ** any folders, * within a name; a trailing / means the whole folder."""
    if p.endswith("/"):
        p += "**"
    out, i = "", 0
    while i < len(p):
        if p.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif p.startswith("**", i):
            out, i = out + ".*", i + 2
        elif p[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif p[i] == "?":
            out, i = out + "[^/]", i + 1
        else:
            out, i = out + re.escape(p[i]), i + 1
    return re.compile(out + "$")


def copy_sources():
    src = os.path.join(ROOT, "src/main/java")
    dst = os.path.join(T, "app-src")
    pats = [pattern_regex(p) for p in read_list(os.path.join(ROOT, "build/excluded.txt"))]
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if not any(p.match(rel) for p in pats):
                wanted.add(rel)
    if os.path.isdir(dst):
        for d, _, files in os.walk(dst):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), dst)
                if rel not in wanted:
                    os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(t) or os.path.getmtime(t) < os.path.getmtime(s):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
    print(f"prepare: {len(wanted)} source files in the build")


def aars():
    return sorted(glob.glob(os.path.join(T, "aars", "*.aar")))


# AARs built on the old support library (Tangram and the libraries under it, ARouter's api): their classes are
# mapped onto the androidx classes of the same name, as Jetifier does, by rewriting the names in
# each class file's constant pool.
SUPPORT_AARS = ("tangram-", "vlayout-", "virtualview-", "ultraviewpager-", "arouter-api-", "pagerslidingtabstrip-")
TO_ANDROIDX = [
    (b"android/support/v7/widget/", b"androidx/recyclerview/widget/"),
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/util/Pools", b"androidx/core/util/Pools"),
    (b"android/support/v4/util/", b"androidx/collection/"),
    (b"android/support/v4/view/PagerAdapter", b"androidx/viewpager/widget/PagerAdapter"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
    (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
]


def to_androidx(data):
    out, i = bytearray(data[:10]), 10
    n = struct.unpack(">H", data[8:10])[0]
    k = 1
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + ln]
            for a, b in TO_ANDROIDX:
                text = text.replace(a, b)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            i += 3 + ln
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    return bytes(out + data[i:])


def unpack_classes():
    classes = os.path.join(T, "classes")
    stamp = os.path.join(classes, ".aar-stamp")
    key = "\n".join(os.path.basename(a) for a in aars()) + repr((SUPPORT_AARS, TO_ANDROIDX))
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(classes, exist_ok=True)
    for a in aars():
        with zipfile.ZipFile(a) as z:
            jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for j in jars:
                data = z.read(j)
                with zipfile.ZipFile(io.BytesIO(data)) as jz:
                    for n in jz.namelist():
                        if n.endswith("/") or n == "module-info.class" or re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", n):
                            continue
                        if "META-INF/versions/" in n:
                            continue
                        out = os.path.join(classes, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        data = jz.read(n)
                        if n.endswith(".class") and os.path.basename(a).startswith(SUPPORT_AARS):
                            data = to_androidx(data)
                        with open(out, "wb") as f:
                            f.write(data)
    open(stamp, "w").write(key)
    print(f"prepare: unpacked the classes of {len(aars())} AARs")


def fix_macros(resdir):
    """aapt2 of Debian knows no <macro>: put each macro's value in its place."""
    macros = {}
    for f in glob.glob(os.path.join(resdir, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in glob.glob(os.path.join(resdir, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("prepare: failed: " + " ".join(cmd[:3]))
    return r


def tree_hash(d):
    h = hashlib.sha1()
    for p in sorted(glob.glob(os.path.join(d, "**"), recursive=True)):
        if os.path.isfile(p):
            h.update(p.encode())
            h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def compile_res(name, resdir, out_dir):
    out = os.path.join(out_dir, name + ".flata")
    stamp = out + ".stamp"
    key = tree_hash(resdir)
    if os.path.exists(out) and os.path.exists(stamp) and open(stamp).read() == key:
        return out
    run([AAPT2, "compile", "--dir", resdir, "-o", out])
    open(stamp, "w").write(key)
    return out


def resources():
    work = os.path.join(T, "aapt")
    os.makedirs(work, exist_ok=True)
    lib_flats, packages = [], set()
    for a in aars():
        name = os.path.basename(a)[:-4]
        ex = os.path.join(T, "aar-res", name)
        if not os.path.isdir(ex):
            with zipfile.ZipFile(a) as z:
                for n in z.namelist():
                    if n.startswith("res/") or n == "AndroidManifest.xml":
                        z.extract(n, ex)
            if os.path.isdir(os.path.join(ex, "res")):
                fix_macros(os.path.join(ex, "res"))
        man = os.path.join(ex, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m:
                packages.add(m.group(1))
        res = os.path.join(ex, "res")
        if os.path.isdir(res) and os.listdir(res):
            lib_flats.append(compile_res(name, res, work))
    # the newer framework names (lStar, system colours) as a resource package "android"
    extra_dir = os.path.join(ROOT, "build/android-extra")
    extra_apk = os.path.join(work, "android-extra.apk")
    extra_flat = compile_res("android-extra", os.path.join(extra_dir, "res"), work)
    run([AAPT2, "link", "-o", extra_apk,
         "--manifest", os.path.join(extra_dir, "AndroidManifest.xml"), extra_flat])
    app_res = os.path.join(ROOT, "src/main/res")
    app_flat = compile_res("app", app_res, work)
    packages |= set(read_list(os.path.join(ROOT, "build/r-packages.txt")))
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    own = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    packages.discard(own)
    rdir = os.path.join(T, "generated-sources/r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(T, "resources.ap_")
    cmd = [AAPT2, "link", "-o", apk, "-I", FRAMEWORK, "-I", extra_apk, "--manifest", manifest,
           "--auto-add-overlay", "--no-version-vectors", "--java", rdir]
    assets = os.path.join(ROOT, "src/main/assets")
    cmd += ["-A", assets] if os.path.isdir(assets) else []
    cmd += [lib_flats[0]] if lib_flats else []
    for f in lib_flats[1:] + [app_flat]:
        cmd += ["-R", f]
    run(cmd)
    # the other packages' R classes extend the app's: the same names and numbers, in a few lines each
    own_r = os.path.join(rdir, own.replace(".", "/"), "R.java")
    text = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", open(own_r).read())
    open(own_r, "w").write(text)
    types = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted(packages):
        out = os.path.join(rdir, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n")
            for t in types:
                f.write(f"  public static final class {t} extends {own}.R.{t} {{}}\n")
            f.write("}\n")
    # Robolectric's resource configuration, on the class path of the app and of the tests
    for base in ("classes", "test-classes"):
        d = os.path.join(T, base, "com/android/tools")
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "test_config.properties"), "w") as f:
            f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package={own}\n")
    print(f"prepare: linked the res of {len(lib_flats)} AARs and the app, R for {len(packages) + 1} packages")


if __name__ == "__main__":
    os.makedirs(T, exist_ok=True)
    copy_sources()
    unpack_classes()
    resources()
