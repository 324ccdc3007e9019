#!/usr/bin/env python3
"""Copies src/main/java to TARGET/src for the compilers, leaving out each file named in left-out.txt
(paths under src/main/java: the files that do not compile yet), and the stand-ins in stubs/.
Usage: sources.py ROOT TARGET"""
import os, shutil, sys

root, target = sys.argv[1:3]
java = os.path.join(root, "src/main/java")
here = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(here, "left-out.txt"), encoding="utf-8") as f:
    left_out = {line.strip() for line in f if line.strip()}
out = os.path.join(target, "src")
shutil.rmtree(out, ignore_errors=True)
for tree in (java, os.path.join(root, "stubs")):
    for folder, _, files in os.walk(tree):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), tree)
            if tree != java or rel not in left_out:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(folder, name), os.path.join(out, rel))
