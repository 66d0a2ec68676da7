#!/usr/bin/env python3
"""Finds the largest closed set of source files that compiles (Kotlin first, then javac), by dropping
files with errors until none are left, and writes that set into pom.xml's closed-set lists.
Usage: tools/closure.py [--dry-run]"""
import os, re, shutil, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
m2 = os.path.expanduser("~/.m2/repository")
k = m2 + "/org/jetbrains/kotlin"
kc = ":".join([f"{k}/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar", f"{k}/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar",
    f"{k}/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar", f"{k}/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    f"{m2}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar", f"{m2}/org/jetbrains/annotations/13.0/annotations-13.0.jar",
    f"{m2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"])
subprocess.run(["bash", "tools/resources.sh"], check=True, stdout=subprocess.DEVNULL)
cp = "target/classes:" + open("target/cp.txt").read().strip()
rdir = "target/generated-sources/r"
def find(ext, roots=("src/main/java", "stubs/java")):
    return sorted(os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith(ext))
kts, javas = set(find(".kt")), set(find(".java"))
rfiles = find(".java", (rdir,))
err = re.compile(r"^(?:e: )?(?:file://)?(/?[^:\s]+\.(?:kt|java))(?::\[?\d+)")
while True:
    out = tempfile.mkdtemp()
    bad = set()
    if kts:
        r = subprocess.run(["java", "-Xmx3g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
            "-nowarn", "-jvm-target", "17", "-cp", cp, "-d", out + "/k", *sorted(kts), *sorted(javas), *rfiles], capture_output=True, text=True)
        for line in (r.stdout + r.stderr).splitlines():
            if "error:" in line:
                m = err.match(line)
                if m: bad.add(os.path.relpath(m.group(1)))
    if not bad:
        r = subprocess.run(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "--release", "17", "-implicit:none",
            "-sourcepath", "", "-d", out + "/j", "-cp", out + "/k:" + cp, *sorted(javas), *rfiles], capture_output=True, text=True)
        for line in (r.stdout + r.stderr).splitlines():
            if ": error:" in line:
                m = err.match(line)
                if m: bad.add(os.path.relpath(m.group(1)))
    shutil.rmtree(out, ignore_errors=True)
    bad -= set(rfiles)
    print(f"in: {len(kts)} kt, {len(javas)} java; dropping {len(bad)}", file=sys.stderr)
    if not bad:
        break
    kts -= bad
    javas -= bad
if "--dry-run" in sys.argv:
    print("\n".join(sorted(kts | javas)))
    sys.exit(0)
pom = open("pom.xml").read()
kt_xml = "".join(f"\n                <sourceDir>${{project.basedir}}/{f}</sourceDir>" for f in sorted(kts))
def rel(f):
    for root in ("src/main/java/", "stubs/java/"):
        if f.startswith(root): return f[len(root):]
java_xml = "".join(f"\n                <include>{rel(f)}</include>" for f in sorted(javas))
pom = re.sub(r"<!-- KOTLIN-FILES -->.*?(\n\s*</sourceDirs>)", lambda m: "<!-- KOTLIN-FILES -->" + kt_xml + m.group(1), pom, count=1, flags=re.S)
pom = re.sub(r"<!-- JAVA-FILES -->.*?(\n\s*</includes>)", lambda m: "<!-- JAVA-FILES -->\n                <include>**/R.java</include>" + java_xml + m.group(1), pom, count=1, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"pom.xml: {len(kts)} Kotlin and {len(javas)} Java files in the build", file=sys.stderr)
