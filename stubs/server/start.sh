#!/usr/bin/env bash
# Starts the stand-in game server (stubs/server/Backend.java, not the real server) on
# 127.0.0.1:443, making its self-signed key and a trust store for clients when missing.
# Run from anywhere; it works in the project root. Output, including the SMS codes, goes to
# target/server/server.log. A stand-in of this checkout already up is reused; another is stopped.
set -euo pipefail

cd "$(dirname "${BASH_SOURCE[0]}")/../.."
DIR=target/server
PASS=changeit
KEYSTORE=$DIR/keystore.p12
TRUSTSTORE=$DIR/truststore.p12
CERT=$DIR/server.pem
HOSTS="backend.example service.example quiz.example quiz-api.example media.example"
mkdir -p "$DIR"

if [ ! -f "$KEYSTORE" ]; then
  rm -f "$TRUSTSTORE" "$CERT"
  san=""
  for h in $HOSTS; do san="${san}dns:$h,"; done
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -storetype PKCS12 \
    -keystore "$KEYSTORE" -storepass "$PASS" -keypass "$PASS" -validity 36500 \
    -dname "CN=backend.example, O=Stand-in game server" -ext "SAN=${san}ip:127.0.0.1" >/dev/null 2>&1
fi
if [ ! -f "$CERT" ]; then
  keytool -exportcert -rfc -alias backend -keystore "$KEYSTORE" -storetype PKCS12 \
    -storepass "$PASS" -file "$CERT" >/dev/null 2>&1
fi
if [ ! -f "$TRUSTSTORE" ]; then
  keytool -importcert -noprompt -alias backend -file "$CERT" -keystore "$TRUSTSTORE" \
    -storetype PKCS12 -storepass "$PASS" >/dev/null 2>&1
fi

answers() {
  timeout 2 bash -c 'exec 3<>/dev/tcp/127.0.0.1/443' 2>/dev/null
}

# reuse the stand-in of this checkout; one started with another key is stopped
if pgrep -f "Backend.java $PWD/$KEYSTORE " >/dev/null && answers; then
  echo "start.sh: the stand-in server already answers on 127.0.0.1:443, reusing it"
  exit 0
fi
pkill -f "stubs/server/Backend.java" && sleep 1 || true

setsid nohup java stubs/server/Backend.java "$PWD/$KEYSTORE" "$PASS" >>"$DIR/server.log" 2>&1 </dev/null &
pid=$!
echo "$pid" >"$DIR/server.pid"

for _ in $(seq 1 120); do
  if answers; then
    echo "start.sh: stand-in server (pid $pid) answers on 127.0.0.1:443; log in $DIR/server.log"
    exit 0
  fi
  if ! kill -0 "$pid" 2>/dev/null; then
    break
  fi
  sleep 0.5
done

echo "start.sh: the stand-in server did not start; last lines of $DIR/server.log:" >&2
tail -n 20 "$DIR/server.log" >&2 || true
kill "$pid" 2>/dev/null || true
exit 1
