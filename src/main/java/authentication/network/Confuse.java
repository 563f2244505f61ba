package authentication.network;

/**
 * The encryption scheme used by the network packets. 
 * This scheme operates in 8-byte blocks; the flag selects encoding (true)
 * or decoding (false).
 */
final class Confuse
{
        //----------------------------------------------------------------------
        // Eight 32-bit round keys; the real key values go here.
        private static final int[] keys = {0, 0, 0, 0, 0, 0, 0, 0};
        
        // The number of iterations to go through on each 8-byte block
        private static final int niter = 4;
        //----------------------------------------------------------------------

        public Confuse()
        {
        }
        
        /**
         * Simple encryption scheme to protect packets from casual snooping.
         */
        static void scramble(byte[] data, boolean flag)
        {
            // For input under 8 bytes, each byte is XORed with keys[i]. XOR is its own inverse, so
            // both directions share this path, and i stays below the 8 keys.
            if (data.length < 8)
            {
                // For small data, fall back onto XOR-ing each byte with a key.
                for (int i=0;i<data.length;i++)
                    data[i] = (byte) (0xFF & (data[i] ^ keys[i]));
                return;
            }
            
            int[] tmpint = new int[2];
            
            // Scramble the data in 8-byte blocks
            for (int i=0;i<data.length;i+=8)
            {
                // Select the block to process according to
                // whether we are encoding and if we are on
                // the last block
                int n;
                // Forward blocks start at 0, 8, 16, and so on, but the last block is pulled back
                // to end at data.length. For length 20 the blocks start at 0, 8 and 12, and the
                // last two overlap.
                if (flag) // We are _forward_ encrypting
                    n = Math.min(i+8, data.length)-8;
                else // We are _reverse_ encrypting
                {
                    // Decoding visits the same blocks in reverse order, because the last block
                    // covers bytes the earlier one had already changed. For length 20 the blocks
                    // start at 12, 8, 0; for length 16 they start at 8, 0.
                    int spare = data.length%8;
                    if (spare > 0 && i > 0) // Past the first block, with a
                                        // partial block at the end
                        n = data.length-spare - i;
                    else // We are on a normal block
                        n = data.length-8 - i;
                }
                
                // Perform screwy Big-Endian integer decomposition
                tmpint[0] = data[n] << 24;
                // << 24 >>> k keeps only the low 8 bits of the sign-extended byte, placing them in
                // their big-endian position.
                tmpint[0] += data[n+1] << 24 >>> 8;
                tmpint[0] += data[n+2] << 24 >>> 16;
                tmpint[0] += data[n+3] << 24 >>> 24;
                
                tmpint[1] = data[n+4] << 24;
                tmpint[1] += data[n+5] << 24 >>> 8;
                tmpint[1] += data[n+6] << 24 >>> 16;
                tmpint[1] += data[n+7] << 24 >>> 24;
                
                // Perform the Feistel-encryption rounds a few times
                for (int j=0;j<niter;j++)
                    feistelRound(tmpint, keys[flag ? j : niter-j-1], keys[flag ? j+niter : niter-j-1+niter], flag);
                
                // Compose the reintegrated results
                data[n++] = (byte) (tmpint[0] >>> 24);
                // n advances, so the 8 bytes are written back exactly where they were read.
                data[n++] = (byte) (tmpint[0] << 8 >>> 24);
                data[n++] = (byte) (tmpint[0] << 16 >>> 24);
                data[n++] = (byte) (tmpint[0] << 24 >>> 24);
                
                data[n++] = (byte) (tmpint[1] >>> 24);
                data[n++] = (byte) (tmpint[1] << 8 >>> 24);
                data[n++] = (byte) (tmpint[1] << 16 >>> 24);
                data[n++] = (byte) (tmpint[1] << 24 >>> 24);
            }
        }
        
        /**
         * The feistel encryption-hashing block for the Confuse class
         */
        private static final void feistelRound(int[] data, int key1, int key2, boolean flag)
        {
            // Each round's output depends only on the input half and the keys. Scramble hands
            // decoding the round keys last to first, so each reverse round undoes the matching
            // forward round.
            int indata = flag ? data[1] : data[0];
                int keyed = indata ^ key1;
                int x1 = keyed & 65535;
                int x2 = keyed >>> 16;
                // The multiplications may overflow and wrap. That is harmless as long as both
                // directions compute the same value.
                int mixed = x1 * x1 + ~(x2 * x2);
                // Rotates mixed by 16 bits.
                int res = (mixed << 16) + (mixed >>> 16);
                res = res ^ key2;
                res += (x1*x2);
            if (flag)
            {
                // Forward sets right to left XOR F(right), then swaps. Reverse sets left to right
                // XOR F(left) and restores the original pair.
                data[1] = data[0] ^ res;
                data[0] = indata;
            }
            else
            {
                data[0] = data[1] ^ res;
                data[1] = indata;
            }
        }
}
