/*
 * Packs message characters into a small value set and writes them in groups of three. encode runs
 * each character through encodeChar, writes every full triplet and stops when the look-ahead test
 * picks another mode; finish then rewinds pos and may add an unlatch codeword.
 */
package barcode;

public final class X12Encoder extends Encoder {

  @Override
  public void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMore()) {
      char c = context.getCurrent();
      context.pos++;

      encodeChar(c, buffer);

      // Only complete groups of three are written, and only then is the look-ahead asked whether
      // to stay in this mode.
      if ((buffer.length() % 3) == 0) {
        writeTriplets(context, buffer);
        int newMode = EncoderUtils.lookAheadTest(context.getMessage(), context.pos, getTripletSize());
        if (newMode != getTripletSize()) {
          context.setEncoding(0);
          break;
        }
      }
    }
    finish(context, buffer);
  }

  @Override
  public int encodeChar(char c, StringBuilder sb) {
    switch (c) {
      case '\r':
        sb.append((char) 0);
        break;
      case '*':
        sb.append((char) 1);
        break;
      case '>':
        sb.append((char) 2);
        break;
      case ' ':
        sb.append((char) 3);
        break;
      default:
        if (c >= '0' && c <= '9') {
          // Digits map to 4..13 and capitals to 14..39: '7' gives 55-48+4 = 11, and 'C' gives
          // 67-65+14 = 16.
          sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
          sb.append((char) (c - 65 + 14));
        } else {
          EncoderUtils.illegalCharacter(c);
        }
        break;
    }
    return 1;
  }

  @Override
  public void finish(EncoderContext context, StringBuilder buffer) {
    context.updateSymbolInfo();
    int available = context.getSymbolInfo().getCapacity() - context.getCodewordCount();
    int count = buffer.length();
    // encodeChar emits exactly one value per character, so pos moves back by one character per
    // value still in the buffer.
    context.pos -= count;
    // The unlatch is skipped only when remaining input and free capacity are equal and both at
    // most 1.
    if (context.getRemaining() > 1 || available > 1 ||
        context.getRemaining() != available) {
      context.writeCodeword('\u00fe'); // Unlatch
    }
    if (context.getNewEncoding() < 0) {
      context.setEncoding(0);
    }
  }

  @Override
  public int getTripletSize() {
    return 3;
  }
}
