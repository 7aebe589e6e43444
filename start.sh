#!/usr/bin/env bash
# Starts the app in Robolectric (see README): bash start.sh [Activity] [name=value ...]
cd "$(dirname "$0")"
activity=""
case "${1:-}" in *=*|"") ;; *) activity=$1; shift;; esac
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$*"
