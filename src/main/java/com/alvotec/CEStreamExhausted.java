package com.alvotec;

import java.io.IOException;

/** Thrown by a decoder when its input has run out; ends decodeBuffer normally. */
class CEStreamExhausted extends IOException {
}
