/*
 * A node of a 256-way decoding tree. An inner node has 256 child slots, while a leaf stores a
 * symbol and a bit count taken from its code length.
 */
package app.http2;

/**
 * HPACK 霍夫曼编解码规则
 *
 */
public final class HuffmanNode {
    public final HuffmanNode[] children;
    public final int symbol;
    public final int bitLength;

    public HuffmanNode() {
        this.children = new HuffmanNode[256];
        this.symbol = 0;
        this.bitLength = 0;
    }

    public HuffmanNode(int symbol, int bitLength) {
        this.children = null;
        this.symbol = symbol;
        // Only the bits in the final byte are kept: a length of 13 gives 5, and 16 gives 0, which
        // is stored as 8.
        int remainder = bitLength & 7;
        this.bitLength = remainder == 0 ? 8 : remainder;
    }
}
