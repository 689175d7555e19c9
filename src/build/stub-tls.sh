#!/usr/bin/env bash
# Makes, once per build, the key pair of the server stand-in's TLS listener (for the hosts the code
# names by https URL, which -Djdk.net.hosts.file points at this machine) and a trust store holding
# its certificate, which the test JVM uses.
set -euo pipefail
cd "$(dirname "$0")/../.."
[ -f target/stub-trust.p12 ] && exit 0
mkdir -p target
hosts=$(grep -v '^#' src/test/resources/hosts | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')
rm -f target/stub-tls.p12 target/stub.crt
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub server" \
  -ext "SAN=${hosts%,}" -keystore target/stub-tls.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stub -keystore target/stub-tls.p12 -storepass changeit -file target/stub.crt
keytool -importcert -noprompt -alias stub -file target/stub.crt -keystore target/stub-trust.p12 \
  -storetype PKCS12 -storepass changeit
