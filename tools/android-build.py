#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Lays out the sources listed in build-sources.txt under target/build-sources (symbolic links),
   so that the Kotlin and Java compilers see only the files in the build.
2. Unpacks the classes of the AAR libraries (copied to target/aars by maven-dependency-plugin):
   runtime ones into target/classes, test-only ones into target/test-classes.
3. Rewrites a copy of each library's resources into what Debian's aapt (v1) reads, then packages
   the app's and the libraries' resources with aapt: R.java for the app, an R.java per library
   package from its R.txt with the app's ids, and the resource APK that Robolectric reads.
4. Writes BuildConfig and Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(ROOT, "target")
PACKAGE = "eu.melnera.android.dispatcherapp"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
WORK = os.path.join(TARGET, "android")
GEN = os.path.join(TARGET, "generated-sources/android")
BUILD_CONFIG = {"DEBUG": "true", "APPLICATION_ID": '"%s"' % PACKAGE, "BUILD_TYPE": '"debug"',
                "FLAVOR": '"dispatcherapp"', "VERSION_CODE": "183", "VERSION_NAME": '"1.2.4"'}


def layout_sources():
    out = os.path.join(TARGET, "build-sources")
    shutil.rmtree(out, ignore_errors=True)
    for line in open(os.path.join(ROOT, "build-sources.txt")):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        base, pattern = (os.path.join(ROOT, "src/main/java"), line)
        if line.startswith("/"):  # a path from the project's root, e.g. /stubs/here
            base, pattern = ROOT, line[1:]
        matches = glob.glob(os.path.join(base, pattern), recursive=True)
        if not matches:
            sys.exit("build-sources.txt: nothing matches " + line)
        for path in matches:
            files = [path] if os.path.isfile(path) else [
                os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs]
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                link = os.path.join(out, os.path.relpath(f, base))
                if not os.path.exists(link):
                    os.makedirs(os.path.dirname(link), exist_ok=True)
                    os.symlink(f, link)


def unpack_aars():
    """Returns [(package, res dir or None, R.txt path or None)] of the runtime AARs."""
    libs = []
    main = {os.path.basename(p) for p in glob.glob(os.path.join(TARGET, "aars/main/*.aar"))}
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars/test/*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(WORK, "aar", name)
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            open(stamp, "w").close()
        classes = os.path.join(TARGET, "classes" if name + ".aar" in main else "test-classes")
        jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs/*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")
                                           or n.endswith((".kotlin_module", ".version"))])
        if name + ".aar" not in main:
            continue
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(dest, "res")
        rtxt = os.path.join(dest, "R.txt")
        libs.append((name, package, res if os.path.isdir(res) else None,
                     rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    return libs


NEW_ATTRS = None


def framework_attrs():
    global NEW_ATTRS
    if NEW_ATTRS is None:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                              text=True).stdout
        NEW_ATTRS = set(re.findall(r"spec resource 0x0101\w{4} android:attr/(\w+)", dump))
    return NEW_ATTRS


def rewrite_res(src, dest):
    """Copies a library's res into what aapt v1 accepts."""
    known = framework_attrs()
    keep = lambda m: m.group(0) if m.group(1) in known else ""
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    macros = {}
    for values in glob.glob(os.path.join(src, "values*/*.xml")):
        macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>',
                                 open(values, encoding="utf-8").read()))
    for folder in os.listdir(src):
        version = re.search(r"-v(\d+)", folder)
        if version and int(version.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            # attributes of the framework newer than aapt's framework-res
            text = re.sub(r'\s+android:(\w+)="[^"]*"', keep, text)
            text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', keep, text)
            text = re.sub(r'<item name="android:(\w+)"[^>]*/>', keep, text)
            text = re.sub(r'<attr [^>]*name="android:(\w+)"[^>]*/>',
                          lambda m: ('<attr name="android:%s"/>' % m.group(1))
                          if m.group(1) in known else "", text)
            # aapt v1 takes no fractions as dimensions: a corner of N% becomes N dp
            text = re.sub(r'(<dimen name="\w+">[\d.]+)%(</dimen>)', r"\1dp\2", text)
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r'<macro name="\w+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
            if folder.startswith(("layout", "menu")):
                text = text.replace("@id/", "@+id/")
            open(out, "w", encoding="utf-8").write(text)


def read_rtxt(path):
    entries = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def write_library_r(package, rtxt, app):
    lines = ["package %s;" % package, "", "public final class R {"]
    by_type = {}
    for (kind, name) in read_rtxt(rtxt):
        if (kind, name) in app:
            by_type.setdefault(kind, []).append(name)
        elif kind == "styleable" and (kind, name.replace("_android_", "_")) in app:
            # an index of an android: attribute dropped for aapt v1 (android:lStar) points at the
            # library's own attribute of that name, so the library's code still finds a field
            by_type.setdefault(kind, []).append(name)
    for kind in sorted(by_type):
        lines.append("    public static final class %s {" % kind)
        for name in sorted(by_type[kind]):
            jtype, value = app.get((kind, name)) or app[(kind, name.replace("_android_", "_"))]
            lines.append("        public static %s %s = %s;" % (
                jtype, name, value if jtype == "int" else "new int[] " + value))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(GEN, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w").write("\n".join(lines) + "\n")


def newest(paths):
    stamp = 0
    for p in paths:
        for d, _, fs in os.walk(p):
            for f in fs:
                stamp = max(stamp, os.path.getmtime(os.path.join(d, f)))
        if os.path.isfile(p):
            stamp = max(stamp, os.path.getmtime(p))
    return stamp


def package_resources(libs):
    apk = os.path.join(WORK, "resources.ap_")
    sources = [MANIFEST, APP_RES, os.path.join(ROOT, "src/main/assets"), __file__,
               os.path.join(TARGET, "aars")]
    if os.path.exists(apk) and os.path.exists(os.path.join(GEN, "R.stamp")) and \
            os.path.getmtime(apk) > newest(sources):
        return
    res_dirs = [APP_RES] if os.path.isdir(APP_RES) else []
    for name, package, res, _ in libs:
        if res:
            dest = os.path.join(WORK, "res", name)
            rewrite_res(res, dest)
            res_dirs.append(dest)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-I", FRAMEWORK, "-J", GEN, "-F", apk,
               "--output-text-symbols", WORK]
    for d in res_dirs:
        command += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode:
        sys.exit("aapt failed:\n" + result.stderr)
    app = read_rtxt(os.path.join(WORK, "R.txt"))
    done = {PACKAGE}
    for name, package, res, rtxt in libs:
        if rtxt and package not in done:
            done.add(package)
            write_library_r(package, rtxt, app)
    config = os.path.join(GEN, PACKAGE.replace(".", "/"), "BuildConfig.java")
    open(config, "w").write("package %s;\n\npublic final class BuildConfig {\n%s}\n" % (
        PACKAGE, "".join("    public static final %s %s = %s;\n" % (
            "boolean" if v in ("true", "false") else "int" if v.isdigit() else "String", k, v)
            for k, v in BUILD_CONFIG.items())))
    open(os.path.join(GEN, "R.stamp"), "w").close()


def test_config():
    out = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    open(out, "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
        "android_custom_package=%s\n" % (MANIFEST, os.path.join(WORK, "resources.ap_"),
                                         assets, PACKAGE))


if __name__ == "__main__":
    os.makedirs(WORK, exist_ok=True)
    layout_sources()
    package_resources(unpack_aars())
    test_config()
