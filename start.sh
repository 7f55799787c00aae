#!/usr/bin/env bash
# The start: builds the app, starts the backend and gateway stand-ins on 127.0.0.1 and runs the app
# from its launcher under Robolectric (stubs/java/stubs/Start.java). It prints the activity on
# screen and its text, and saves the screen to target/start.png.
# usage: bash start.sh [task] [account password]
#   task: then opens the second launcher entry, TaskMainActivity
#   account password: typed into the login screen when the app shows it
cd "$(dirname "$0")" && mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.args="$*"
