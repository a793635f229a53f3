#!/bin/sh
# Stand-in for the GT5 unit (a device, not rebuilt): a pseudo-terminal pair made by socat, with
# the Java program Gt5Unit.java on the unit's end. It prints the path of the program's end:
#   java -Dgnu.io.rxtx.SerialPorts=<path> -jar target/GT5Tools.jar
# Stopping this script (Ctrl-C) and starting it again power-cycles the unit; the pair and the
# program's end of the port stay. "gt5-unit.sh stop" removes the pair as well.
dir=${GT5_UNIT_DIR:-/tmp/gt5-unit}
here=$(cd "$(dirname "$0")" && pwd)
running() { [ -f "$dir/socat.pid" ] && kill -0 "$(cat "$dir/socat.pid")" 2>/dev/null; }

if [ "$1" = stop ]; then
    running && kill "$(cat "$dir/socat.pid")"
    rm -f "$dir/socat.pid"
    exit 0
fi
mkdir -p "$dir"
if ! running; then
    rm -f "$dir/port" "$dir/unit"
    setsid socat pty,link="$dir/port",rawer pty,link="$dir/unit",rawer &
    echo $! > "$dir/socat.pid"
    while [ ! -e "$dir/port" ] || [ ! -e "$dir/unit" ]; do sleep 0.1; done
fi
echo "$dir/port"
exec java "$here/Gt5Unit.java" "$dir/unit" "$dir/port"
