#!/usr/bin/env python3
"""Points the classes of a library built against the old support library at AndroidX, as Android's build does for
such a library (Jetifier): the support-library names in each class's constant pool are replaced by their AndroidX
names. Only ARouter's classes need it here (ActivityCompat, ActivityOptionsCompat, Fragment, annotations).
usage: jetify.py CLASSES_DIR PACKAGE_DIR...
"""
import os
import struct
import sys

NAMES = [('android/support/v4/app/ActivityCompat', 'androidx/core/app/ActivityCompat'),
         ('android/support/v4/app/ActivityOptionsCompat', 'androidx/core/app/ActivityOptionsCompat'),
         ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
         ('android/support/annotation/', 'androidx/annotation/')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)


root = sys.argv[1]
for package in sys.argv[2:]:
    for base, _, files in os.walk(os.path.join(root, package)):
        for name in files:
            if name.endswith('.class'):
                path = os.path.join(base, name)
                data = open(path, 'rb').read()
                if b'android/support/' in data:
                    open(path, 'wb').write(jetify(data))
