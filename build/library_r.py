"""Writes the R class of each Android library (AAR) the way the Android build does: the symbols
that the library's R.txt names, with the values that aapt gave them in the app's link
(target/r-txt/R.txt). Usage: library_r.py <app R.txt> <out dir> <package>=<library R.txt> ..."""
import os
import sys


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def main():
    app = read_symbols(sys.argv[1])
    out = sys.argv[2]
    for arg in sys.argv[3:]:
        package, r_txt = arg.split('=', 1)
        by_type = {}
        for (rtype, name) in read_symbols(r_txt):
            if (rtype, name) in app:
                by_type.setdefault(rtype, []).append(name)
        lines = ['package %s;' % package, '', 'public final class R {']
        for rtype in sorted(by_type):
            lines.append('    public static final class %s {' % rtype)
            for name in sorted(by_type[rtype]):
                jtype, value = app[(rtype, name)]
                if jtype == 'int[]':
                    value = 'new int[] ' + value
                lines.append('        public static %s %s = %s;' % (jtype, name, value))
            lines.append('    }')
        lines.append('}')
        folder = os.path.join(out, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
