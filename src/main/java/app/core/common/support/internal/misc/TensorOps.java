/*
 * Provides float tensor operations for a small neural network: a valid 1D convolution, a dense
 * layer with bias, bias add, max pooling, ReLU, flattening, and 2D and 3D transposes. Each Tensor
 * keeps its values in a flat row-major data array, so every method turns indexes into one offset
 * from the shape, with the last axis moving fastest. matMul, denseLayer, maxPoolAxis and the
 * transposes allocate a new Tensor sized from the input shapes and write all its cells, while
 * addInPlace, reluInPlace and reshapeFlatten change their argument. Apart from reshapeFlatten's
 * axis check, no method checks that shapes agree, so callers must pass matching dimensions.
 */
package app.core.common.support.internal.misc;

public final class TensorOps {

    // Adds b along the last axis of the 3D tensor x.
    public static final void addInPlace(Tensor x, Tensor b) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(b, "b");
        // Needs x to be 3D and b to hold at least cols values; b's shape is not read. Cell [batch,
        // row, col] sits at batch*rows*cols + row*cols + col, so [1, 2, 3] in shape [2, 3, 4] is
        // 12 + 8 + 3 = 23 and gets bData[3].
        int[] shape = x.shape;
        int batches = shape[0];
        int rows = shape[1];
        int cols = shape[2];

        float[] xData = x.data;
        float[] bData = b.data;
        // Each loop level runs only for a positive size, so any zero dimension leaves x untouched;
        // the same guard pattern recurs in every method below.
        if (batches > 0) {
            int batch = 0;
            while (true) {
                int nextBatch = batch + 1;
                if (rows > 0) {
                    int row = 0;
                    while (true) {
                        int nextRow = row + 1;
                        if (cols > 0) {
                            int col = 0;
                            while (true) {
                                int nextCol = col + 1;

                                xData[((batch * rows) * cols) + (row * cols) + col] = xData[((batch * rows) * cols) + (row * cols) + col] + bData[col];
                                if (nextCol >= cols) {
                                    break;
                                } else {
                                    col = nextCol;
                                }
                            }
                        }

                        if (nextRow >= rows) {
                            break;
                        } else {
                            row = nextRow;
                        }
                    }

                }
                if (nextBatch >= batches) {
                    return;
                } else {
                    batch = nextBatch;
                }
            }
        }
    }

    // 1D convolution without padding: x [batch, length, in] with w [kernel, in, out].
    public static final Tensor matMul(Tensor x, Tensor w) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(w, "w");
        int[] xShape = x.shape;
        int batches = xShape[0];
        int length = xShape[1];
        int inChannels = xShape[2];
        int[] wShape = w.shape;
        // Only the kernel and output-channel sizes are read from w; its middle axis must equal
        // inChannels for the indexing to line up.
        int kernelSize = wShape[0];
        // Valid output length with stride 1 and no padding: length 10 and kernel 3 give 8
        // positions.
        int outLength = (length - kernelSize) + 1;
        int outChannels = wShape[2];
        // Output shape is [batches, outLength, outChannels], so batch 1, length 10, kernel 3 and
        // 16 filters give [1, 8, 16].
        Tensor tensor = new Tensor(new int[]{batches, outLength, outChannels});
        float[] xData = x.data;
        float[] outData = tensor.data;
        float[] wData = w.data;
        if (batches > 0) {
            int batch = 0;
            while (true) {
                int nextBatch = batch + 1;
                if (outChannels > 0) {
                    int outChannel = 0;
                    while (true) {
                        int nextOutChannel = outChannel + 1;
                        if (outLength > 0) {
                            int pos = 0;
                            while (true) {
                                int nextPos = pos + 1;
                                // The sum starts at zero for every output cell, and no bias is
                                // added here.
                                float sum = 0.0f;
                                if (kernelSize > 0) {
                                    int k = 0;
                                    while (true) {
                                        int nextK = k + 1;
                                        if (inChannels > 0) {
                                            int inChannel = 0;
                                            while (true) {
                                                int nextInChannel = inChannel + 1;
                                                // Reads x[batch, pos + k, inChannel] and w[k,
                                                // inChannel, outChannel]; with length 10, inChannels
                                                // 2, batch 1, pos 4 and k 1, the x offset is 5*2 +
                                                // 20 + inChannel = 30 + inChannel.
                                                sum += xData[((k + pos) * inChannels) + ((length * inChannels) * batch) + inChannel] * wData[((inChannels * k) * outChannels) + (inChannel * outChannels) + outChannel];
                                                if (nextInChannel >= inChannels) {
                                                    break;
                                                } else {
                                                    inChannel = nextInChannel;
                                                }
                                            }
                                        }

                                        if (nextK >= kernelSize) {
                                            break;
                                        } else {
                                            k = nextK;
                                        }
                                    }
                                }

                                // nextPos - 1 is pos, so the sum lands at out[batch, pos,
                                // outChannel].
                                outData[((nextPos - 1) * outChannels) + ((outLength * outChannels) * batch) + outChannel] = sum;
                                if (nextPos >= outLength) {
                                    break;
                                } else {
                                    pos = nextPos;
                                }
                            }
                        }

                        if (nextOutChannel >= outChannels) {
                            break;
                        } else {
                            outChannel = nextOutChannel;
                        }
                    }

                }
                if (nextBatch >= batches) {
                    break;
                } else {
                    batch = nextBatch;
                }
            }
        }

        return tensor;
    }

    // x [rows, in] times w [in, out], then b added to each row.
    public static final Tensor denseLayer(Tensor x, Tensor w, Tensor b) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(w, "w");
        Intrinsics.checkNotNullParameter(b, "b");
        // rows and biasSize drive the bias pass below; rows reads the same x.shape[0] as xRows.
        int rows = x.shape[0];
        int biasSize = b.shape[0];
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(w, "w");
        int xRows = x.shape[0];
        // inSize comes from w, so x's second axis must equal w's first; x.shape[1] itself is never
        // read.
        int inSize = w.shape[0];
        int outSize = w.shape[1];
        // Output is [xRows, outSize], so x of shape [4, 8] with w of shape [8, 3] yields [4, 3].
        Tensor tensor = new Tensor(new int[]{xRows, outSize});
        float[] xData = x.data;
        float[] wData = w.data;
        float[] outData = tensor.data;
        if (xRows > 0) {
            int row = 0;
            while (true) {
                int nextRow = row + 1;
                if (outSize > 0) {
                    int col = 0;
                    while (true) {
                        int nextCol = col + 1;
                        // Each cell is zeroed, then accumulates x[row][k] * w[k][col] over k; row
                        // [1, 2] against column [3, 4] gives 1*3 + 2*4 = 11.
                        outData[(row * outSize) + col] = 0.0f;
                        if (inSize > 0) {
                            int k = 0;
                            while (true) {
                                int nextK = k + 1;
                                outData[(row * outSize) + col] = (xData[(row * inSize) + k] * wData[(k * outSize) + col]) + outData[(row * outSize) + col];
                                if (nextK >= inSize) {
                                    break;
                                } else {
                                    k = nextK;
                                }
                            }
                        }
                        if (nextCol >= outSize) {
                            break;
                        } else {
                            col = nextCol;
                        }
                    }
                }
                if (nextRow >= xRows) {
                    break;
                } else {
                    row = nextRow;
                }
            }
        }
        Tensor result = tensor;
        // The bias pass uses biasSize as the row stride, so b must hold outSize values for b[col]
        // to land at row*outSize + col; a cell of 11 plus a bias of 0.5 gives 11.5.
        float[] bData = b.data;
        float[] resultData = result.data;
        if (rows > 0) {
            int row = 0;
            while (true) {
                int nextRow = row + 1;
                if (biasSize > 0) {
                    int col = 0;
                    while (true) {
                        int nextCol = col + 1;
                        resultData[(row * biasSize) + col] = resultData[(row * biasSize) + col] + bData[col];
                        if (nextCol >= biasSize) {
                            break;
                        } else {
                            col = nextCol;
                        }
                    }
                }
                if (nextRow >= rows) {
                    break;
                }
                row = nextRow;
            }
        }
        return result;
    }

    // Merges all axes from the given one on into a single last axis.
    public static final void reshapeFlatten(Tensor x, int axis) {
        Intrinsics.checkNotNullParameter(x, "x");
        // An axis at or past the rank leaves x as it is.
        if (axis >= x.shape.length) {
            return;
        }
        int length = x.shape.length;
        // flatSize becomes the product of shape[axis] through the last axis, so shape [2, 3, 4]
        // with axis 1 gives 12.
        int flatSize = 1;
        if (axis < length) {
            int dim = axis;
            int product = 1;
            while (true) {
                int nextDim = dim + 1;
                product *= x.shape[dim];
                if (nextDim >= length) {
                    flatSize = product;
                    break;
                }
                dim = nextDim;
            }
        }
        // The new shape keeps the axes before axis and ends with flatSize, so its rank is axis +
        // 1, and [2, 3, 4] with axis 1 becomes [2, 12].
        int[] newShape = new int[axis + 1];
        if (axis > 0) {
            int dim = 0;
            while (true) {
                int nextDim = dim + 1;
                newShape[dim] = x.shape[dim];
                if (nextDim >= axis) {
                    break;
                } else {
                    dim = nextDim;
                }
            }
        }
        newShape[axis] = flatSize;
        Intrinsics.checkNotNullParameter(newShape, "shape");
        x.shape = newShape;
        if (newShape.length == 0) {
            throw new UnsupportedOperationException("Empty array can't be reduced.");
        }
        // newSize is the product of the new shape, which equals the old element count: 2 * 12 =
        // 24, the same as for [2, 3, 4].
        int newSize = newShape[0];
        Intrinsics.checkNotNullParameter(newShape, "<this>");
        int lastIndex = newShape.length - 1;
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                newSize *= newShape[index];
                if (index == lastIndex) {
                    break;
                } else {
                    index++;
                }
            }
        }
        // Copies at most x.size values into a fresh array of newSize floats in the same order, so
        // each element keeps its flat position and only the shape changes.
        float[] newData = new float[newSize];
        System.arraycopy(x.data, 0, newData, 0, Math.min(x.size, newSize));
        x.data = newData;
        x.size = newSize;
    }

    // Max pooling over axis 1 with the given window and stride 1.
    public static final Tensor maxPoolAxis(Tensor x, int poolSize) {

        Intrinsics.checkNotNullParameter(x, "x");
        int[] shape = x.shape;
        int batches = shape[0];
        int length = shape[1];
        int channels = shape[2];
        // Window count at stride 1: length 6 and pool 2 give 5 windows per channel.
        int outLength = (length - poolSize) + 1;
        // Output keeps batches and channels; only axis 1 shrinks to outLength.
        Tensor tensor = new Tensor(new int[]{batches, outLength, channels});
        float[] xData = x.data;
        float[] outData = tensor.data;
        if (batches > 0) {
            int batch = 0;
            while (true) {
                int nextBatch = batch + 1;
                if (channels > 0) {
                    int channel = 0;
                    while (true) {
                        int nextChannel = channel + 1;
                        if (outLength > 0) {
                            int pos = 0;
                            while (true) {
                                int nextPos = pos + 1;
                                // offset is the window start pos*channels; both indexes point at
                                // [batch, pos, channel] and differ only in the batch stride, which
                                // uses outLength for the output and length for the input.
                                int offset = pos * channels;
                                int outIndex = ((outLength * channels) * batch) + offset + channel;
                                int inIndex = ((length * channels) * batch) + offset + channel;
                                // Starting at negative infinity lets any input value win, and with
                                // poolSize 0 the cell keeps it; k*channels steps down axis 1, so a
                                // window at pos 2 with pool 3 reads positions 2, 3 and 4.
                                outData[outIndex] = Float.NEGATIVE_INFINITY;
                                if (poolSize > 0) {
                                    int k = 0;
                                    while (true) {
                                        int nextK = k + 1;
                                        outData[outIndex] = Math.max(outData[outIndex], xData[(k * channels) + inIndex]);
                                        if (nextK >= poolSize) {
                                            break;
                                        }
                                        k = nextK;
                                    }
                                }
                                if (nextPos >= outLength) {
                                    break;
                                } else {
                                    pos = nextPos;
                                }
                            }
                        }
                        if (nextChannel >= channels) {
                            break;
                        } else {
                            channel = nextChannel;
                        }
                    }

                }
                if (nextBatch >= batches) {
                    break;
                } else {
                    batch = nextBatch;
                }
            }
        }
        return tensor;
    }

    /**
     * Clamps every negative value in data to zero in place, over the whole array regardless of
     * shape; NaN and -0.0 compare false against 0 and stay unchanged.
     */
    public static final void reluInPlace(Tensor x) {
        Intrinsics.checkNotNullParameter(x, "x");
        float[] data = x.data;
        int lastIndex = data.length - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                if (data[index] < 0.0f) {
                    data[index] = 0.0f;
                }
                if (nextIndex > lastIndex) {
                    return;
                } else {
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * Returns a new [cols, rows] tensor with out[col][row] = x[row][col]; in shape [2, 3], x
     * offset 0*3 + 2 = 2 moves to out offset 2*2 + 0 = 4.
     */
    public static final Tensor transpose2D(Tensor x) {
        Intrinsics.checkNotNullParameter(x, "x");
        int[] shape = x.shape;
        int rows = shape[0];
        int cols = shape[1];
        Tensor tensor = new Tensor(new int[]{cols, rows});
        float[] xData = x.data;
        float[] outData = tensor.data;
        if (rows > 0) {
            int row = 0;
            while (true) {
                int nextRow = row + 1;
                if (cols > 0) {
                    int col = 0;
                    while (true) {
                        int nextCol = col + 1;
                        outData[(col * rows) + row] = xData[(row * cols) + col];
                        if (nextCol >= cols) {
                            break;
                        } else {
                            col = nextCol;
                        }
                    }
                }
                if (nextRow >= rows) {
                    break;
                }
                row = nextRow;
            }
        }
        return tensor;
    }

    // Reverses the axes: [d0, d1, d2] becomes [d2, d1, d0].
    public static final Tensor transpose3D(Tensor x) {
        Intrinsics.checkNotNullParameter(x, "x");
        int[] shape = x.shape;
        int dim0 = shape[0];
        int dim1 = shape[1];
        int dim2 = shape[2];
        Tensor tensor = new Tensor(new int[]{dim2, dim1, dim0});
        float[] xData = x.data;
        float[] outData = tensor.data;
        if (dim0 > 0) {
            int first = 0;
            while (true) {
                int nextFirst = first + 1;
                if (dim1 > 0) {
                    int second = 0;
                    while (true) {
                        int nextSecond = second + 1;
                        if (dim2 > 0) {
                            int third = 0;
                            while (true) {
                                int nextThird = third + 1;
                                // Cell [first, second, third] moves to [third, second, first]; in
                                // shape [2, 3, 4], [0, 1, 2] at x offset 1*4 + 2 = 6 lands at 1*2
                                // + 6*2 + 0 = 14, which is [2, 1, 0] in shape [4, 3, 2].
                                outData[(second * dim0) + ((dim0 * dim1) * third) + first] = xData[(second * dim2) + ((dim1 * dim2) * first) + third];
                                if (nextThird >= dim2) {
                                    break;
                                } else {
                                    third = nextThird;
                                }
                            }
                        }
                        if (nextSecond >= dim1) {
                            break;
                        } else {
                            second = nextSecond;
                        }
                    }

                }
                if (nextFirst >= dim0) {
                    break;
                } else {
                    first = nextFirst;
                }
            }
        }
        return tensor;
    }
}
