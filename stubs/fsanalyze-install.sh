#!/bin/sh
# Stand-in installer: puts a wrapper at /usr/openv/netbackup/bin/fsanalyze (the backup
# product's native scanner, which can't be had) that runs the Java stand-in vrts.stubs.FsAnalyze.
# Usage: stubs/fsanalyze-install.sh [classes dir holding vrts/stubs/FsAnalyze.class]
# (default: target/classes of this project). Needs write access to /usr/openv.
set -e
CLASSES=${1:-$(dirname "$0")/../target/classes}
CLASSES=$(cd "$CLASSES" && pwd)
if [ ! -f "$CLASSES/vrts/stubs/FsAnalyze.class" ]; then
	echo "fsanalyze-install: $CLASSES/vrts/stubs/FsAnalyze.class not found (build first)" >&2
	exit 1
fi
JAVA=$(command -v java)
if [ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/java" ]; then JAVA=$JAVA_HOME/bin/java; fi
TARGET=${FSANALYZE_TARGET:-/usr/openv/netbackup/bin/fsanalyze}
mkdir -p "$(dirname "$TARGET")"
cat > "$TARGET" <<WRAPPER
#!/bin/sh
# Stand-in for the native fsanalyze: runs vrts.stubs.FsAnalyze (installed by stubs/fsanalyze-install.sh)
exec "$JAVA" -cp "$CLASSES" vrts.stubs.FsAnalyze "\$@"
WRAPPER
chmod 755 "$TARGET"
echo "installed $TARGET -> $CLASSES"
