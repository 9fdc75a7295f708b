#!/bin/bash
# The README's start: the stand-in catalogue server on this machine (the app's api_url), then the
# app under Robolectric (AppStart in src/test/java) printing each screen, then the server stopped.
# Run after the README's build command.
set -eu
cd "$(dirname "$0")/.."
java stubs/server/CatalogueServer.java stubs/data 8080 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do (exec 3<>/dev/tcp/localhost/8080) 2>/dev/null && break; sleep 0.2; done
mvn -q -B surefire:test -Dtest=AppStart
