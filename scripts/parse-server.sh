#!/usr/bin/env bash
# The app's Parse backend on this machine: parse-server (package.json) on a private PostgreSQL
# cluster, at the address and with the keys of src/main/res/values/parse.xml.
#   bash scripts/parse-server.sh start   installs what is missing, then starts both and waits
#   bash scripts/parse-server.sh stop    stops both
set -euo pipefail
cd "$(dirname "$0")/.."
APP_ID=bodajessicaijosep CLIENT_KEY=bodajessicaijosep-client MASTER_KEY=bodajessicaijosep-master
PGBIN=$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1)
PGDATA=${PARSE_PGDATA:-/tmp/bodajessicaijosep-pg} PGPORT=54329
LOG=target/parse-server.log PIDFILE=target/parse-server.pid
pg() { runuser -u postgres -- "$PGBIN/$@"; }

case "${1:-}" in
start)
  [[ -x node_modules/.bin/parse-server ]] || npm ci --no-audit --no-fund
  if [[ ! -f $PGDATA/PG_VERSION ]]; then
    install -d -o postgres -m 700 "$PGDATA"
    pg initdb -D "$PGDATA" -A trust -U postgres >/dev/null
  fi
  pg pg_ctl -D "$PGDATA" -l "$PGDATA/server.log" -w status >/dev/null 2>&1 ||
    pg pg_ctl -D "$PGDATA" -l "$PGDATA/server.log" -w -o "-h 127.0.0.1 -p $PGPORT -k /tmp" start >/dev/null
  psql -h 127.0.0.1 -p $PGPORT -U postgres -tAc "SELECT 1 FROM pg_roles WHERE rolname='parse'" | grep -q 1 ||
    psql -h 127.0.0.1 -p $PGPORT -U postgres -qc "CREATE USER parse PASSWORD 'parse'" -c "CREATE DATABASE parse OWNER parse"
  mkdir -p target
  PARSE_SERVER_LOGS_FOLDER=target/parse-logs node_modules/.bin/parse-server --appId $APP_ID --clientKey $CLIENT_KEY --masterKey $MASTER_KEY \
    --databaseURI "postgres://parse:parse@127.0.0.1:$PGPORT/parse" \
    --serverURL http://127.0.0.1:1337/parse --port 1337 --host 127.0.0.1 \
    --allowClientClassCreation true >"$LOG" 2>&1 &
  echo $! >"$PIDFILE"
  for _ in $(seq 60); do
    curl -fs http://127.0.0.1:1337/parse/health >/dev/null && exit 0
    sleep 1
  done
  echo "parse-server did not start, see $LOG" >&2; exit 1 ;;
stop)
  [[ -f $PIDFILE ]] && kill "$(cat "$PIDFILE")" 2>/dev/null; rm -f "$PIDFILE"
  pg pg_ctl -D "$PGDATA" -m fast stop >/dev/null 2>&1 || true ;;
*)
  echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
