#!/usr/bin/env bash
# Developer check: compiles the WHOLE tree (every .kt, then every .java of src/main/java and
# stubs/java) into target/check, whatever the pom's closed-set lists say, and prints the errors.
# Usage: tools/check.sh [grep-pattern-for-file-paths]   (full logs stay in target/check-PID/*.log)
set -uo pipefail
cd "$(dirname "$0")/.."
m2=$HOME/.m2/repository
out=target/check-$$
trap 'rm -rf "$out/kotlin" "$out/java" "$out/flat"' EXIT
mkdir -p "$out"
[ -f target/cp.txt ] || mvn -q -o -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
[ -d target/aar ] || mvn -q -o -B initialize >/dev/null
RES_OUT=$PWD/$out bash tools/resources.sh > "$out/res.log" 2>&1 || { echo "== aapt2 FAILED, R is the last good one:"; grep -i error "$out/res.log" | head -20; rm -rf "$out/generated-sources"; cp -r target/generated-sources "$out/"; }
cp="target/classes:$(cat target/cp.txt)"
k=$m2/org/jetbrains/kotlin
kc="$k/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar:$k/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar:$k/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar:$k/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$m2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar:$m2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"
rm -rf "$out/kotlin" "$out/java"; mkdir -p "$out/kotlin" "$out/java"
kts=$(find src/main/java stubs/java -name '*.kt' 2>/dev/null)
java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -cp "$cp" -Xjava-source-roots=src/main/java,stubs/java,$out/generated-sources/r -d "$out/kotlin" $kts > "$out/kotlin.log" 2>&1
find src/main/java stubs/java $out/generated-sources/r -name '*.java' > "$out/files.txt"
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 --release 17 -d "$out/java" \
  -cp "$out/kotlin:$cp" @"$out/files.txt" > "$out/java.log" 2>&1
pat=${1:-.}
echo "== Kotlin errors: $(grep -c '^error:\|: error:' "$out/kotlin.log")   Java errors: $(grep -c ': error:' "$out/java.log")"
grep -E '(^error:|: error:)' "$out/kotlin.log" | grep -E -- "$pat" | head -200
grep -A2 ': error:' "$out/java.log" | grep -E -A2 -- "$pat" | head -400
