#!/usr/bin/env bash
# check.sh FILE... : compiles the given sources against the build's class path (after `mvn generate-sources`),
# finding other classes in src/main/java, stubs/android and the generated R; prints errors of the given files only
# (add -a as first argument to print all errors).
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
all=0; [ "${1:-}" = -a ] && { all=1; shift; }
cp=$(tr ':' '\n' < "$base/target/held-out.cp" | grep '\.jar$' | paste -sd:):$base/target/classes
out=$(mktemp -d)
javac -nowarn -proc:none -implicit:none -Xmaxerrs 100000 -encoding UTF-8 -d "$out" -cp "$cp" \
  -sourcepath "$base/src/main/java:$base/stubs/android:$base/target/generated-sources/r" "$@" 2>&1 |
  if [ $all = 1 ]; then cat; else
    pat=$(for f in "$@"; do basename "$f"; done | sed 's/[.$]/\\&/g' | paste -sd'|'); grep -A4 -E "/($pat):[0-9]+: error" || true; fi
rm -rf "$out"
