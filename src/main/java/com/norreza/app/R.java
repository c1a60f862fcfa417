package com.norreza.app;

public final class R {
  private R() {}
}
