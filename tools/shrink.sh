#!/usr/bin/env bash
# Repeatedly compile; move every file with an error into not-compiling.txt until the rest compiles.
cd "$(dirname "$0")/.."
for i in $(seq 1 15); do
  mvn -B -o compile > target/shrink-$i.log 2>&1
  if grep -q "BUILD SUCCESS" target/shrink-$i.log; then echo "iteration $i: BUILD SUCCESS"; break; fi
  new=$( { grep -E "^\[ERROR\] file:///" target/shrink-$i.log | grep -oE "file:///[^:]*/target/src-compiled/[^:]+" | sed 's#.*/target/src-compiled/##';
           grep -oE "^\[ERROR\] /[^:]*/target/src-compiled/[^:]+\.java" target/shrink-$i.log | sed 's#.*/target/src-compiled/##'; } | sort -u)
  n=$(echo "$new" | grep -c .)
  echo "iteration $i: $n files with errors"
  [ "$n" = 0 ] && { echo "no file named; stopping"; tail -30 target/shrink-$i.log; break; }
  echo "$new" >> not-compiling.txt; sort -u -o not-compiling.txt not-compiling.txt
done
