#!/bin/sh
# Starts the app under Robolectric, its host here, beside the banner server stand-in.
# Usage: stubs/run-app.sh [BANNERS.json] [ETH_ADDRESS] [TEMPLATE.json]
# Without a template, one is written that points the banner service at the stand-in.
set -e
cd "$(dirname "$0")/.."
PORT=${BANNER_PORT:-8090}
BANNERS=${1:-stubs/banners.json}
ADDRESS=${2:-0x52908400098527886E0F7030069857D2E4169EE7}
TEMPLATE=$3
if [ -z "$TEMPLATE" ]; then
    mkdir -p target
    TEMPLATE=target/remote-config-template.json
    cat > "$TEMPLATE" <<JSON
{"SERVERS": {"ralvarel": {"default": "Local", "environments": [{"SERVER_NAME": "Local", "BANNER_SERVICE": "http://localhost:$PORT/"}]}}}
JSON
fi
java stubs/BannerServer.java "$PORT" "$BANNERS" &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -q test -Dtest=AppLaunch -Dfirebase.remoteconfig.template="$PWD/$TEMPLATE" -Dwallet.eth.address="$ADDRESS"
