/*
 * Plays five-in-a-row against the player on a shared static grid. RunAI turns a click into a cell;
 * yourMove and MakeMark place the player's X; ChkWin looks for five in a line; ComputerMove
 * answers with an O chosen from the pattern scores that Analyze adds into PointBoard. Board holds
 * the marks inside an EDGE border, and startx/endx/starty/endy bound the occupied area, so ChkWin
 * and Analyze scan only that box plus four cells each way. NewGame must run first: it clears the
 * board, draws the border, places the opening O and resets the box. A detected win stores its five
 * cells in WinSeq and sets picturestatus and Main.GameState.
 */
package bradezo.connect.five;

public class Connect5 {

    /**
     * Cell values kept in layer 0 of Board. S also returns EDGE for any coordinate outside 0..31,
     * so reads off the array behave like the border.
     */
    public static final char EMPTY = 0;
    public static final char MARKX = 1;
    public static final char MARKO = 2;
    public static final char EDGE = 3;
    /**
     * status only takes PLAYING or NOTPLAYING here. picturestatus also takes YOUWON or YOULOST
     * once ChkWin finds a win. WAITING and NOTPLAYING share the value 1.
     */
    static final int PLAYING = 0;
    static final int NOTPLAYING = 1;
    static final int WAITING = 1;
    static final int YOUWON = 2;
    static final int YOULOST = 3;
    /**
     * Weights that Analyze adds to an empty cell for the shape a mark there would make along one
     * direction. The plain names are for runs open at both ends, BLOCK for runs closed on one side
     * by the other colour or the edge, and HOLE for runs with a gap.
     */
    static final int TWOBLOCK = 3;
    static final int TWOHOLE = 45;
    static final int TWO = 50;
    static final int THREEBLOCK = 40;
    static final int THREEHOLE = 450;
    static final int THREE = 500;
    static final int FOURBLOCK = 450;
    static final int FOURBLOCKHOLE = 400;
    static final int FOUR = 12000;
    static final int FIVE = 80000;
    /**
     * Indexed [x][y][layer], and the methods here read and write only layer 0. Playable cells run
     * 1..BoardWidth by 1..BoardHeight, and NewGame writes EDGE just outside them.
     */
    public static char[][][] Board = new char[32][32][2];
    /**
     * Per-cell move score that ComputerMove builds with three Analyze calls. Analyze only adds to
     * empty cells, so occupied cells stay at 0 after a reset.
     */
    static int[][] PointBoard = new int[32][32];
    /**
     * Bounding box of placed marks, widened by MakeMark and clamped to 4..27, so scans from
     * start-4 to end+3 stay within indices 0..30.
     */
    static int startx = 15;
    static int endx = 15;
    static int starty = 15;
    static int endy = 15;
    static char cleararea = 1;
    static int status = NOTPLAYING;
    public static int picturestatus = NOTPLAYING;
    public static int lastComputeMoveX = 0;
    public static int lastComputeMoveY = 0;
    public static int lastPlayerMoveX = 0;
    public static int lastPlayerMoveY = 0;
    /**
     * Each entry is an {x, y} pair. SaveWinningSeq fills them from the stone where ChkWin matched,
     * so index 0 is one end of the line.
     */
    public static int[][] WinSeq = { // Highlight of 5 winning points
            new int[2],
            new int[2],
            new int[2],
            new int[2],
            new int[2]
    };
    int black, white;
    int[] status2 = new int[2];
    int fx, fy;

    /**
     * Writes the five cells of a winning line into WinSeq, starting at (nx, ny). dir uses ChkWin's
     * direction numbering: 0 steps +x, 1 steps +y, 2 steps +x+y and 3 steps -x+y. For example, (5,
     * 2) with dir 3 stores (5,2), (4,3), (3,4), (2,5), (1,6). Any other dir leaves entries 1..4 as
     * they were.
     */
    static void SaveWinningSeq(int nx, int ny, int dir) {
        WinSeq[0][0] = nx;
        WinSeq[0][1] = ny;
        switch (dir) {
            case 0:
                WinSeq[1][0] = nx + 1;
                WinSeq[1][1] = ny;
                WinSeq[2][0] = nx + 2;
                WinSeq[2][1] = ny;
                WinSeq[3][0] = nx + 3;
                WinSeq[3][1] = ny;
                WinSeq[4][0] = nx + 4;
                WinSeq[4][1] = ny;
                break;
            case 1:
                WinSeq[1][0] = nx;
                WinSeq[1][1] = ny + 1;
                WinSeq[2][0] = nx;
                WinSeq[2][1] = ny + 2;
                WinSeq[3][0] = nx;
                WinSeq[3][1] = ny + 3;
                WinSeq[4][0] = nx;
                WinSeq[4][1] = ny + 4;
                break;
            case 2:
                WinSeq[1][0] = nx + 1;
                WinSeq[1][1] = ny + 1;
                WinSeq[2][0] = nx + 2;
                WinSeq[2][1] = ny + 2;
                WinSeq[3][0] = nx + 3;
                WinSeq[3][1] = ny + 3;
                WinSeq[4][0] = nx + 4;
                WinSeq[4][1] = ny + 4;
                break;
            case 3:
                WinSeq[1][0] = nx - 1;
                WinSeq[1][1] = ny + 1;
                WinSeq[2][0] = nx - 2;
                WinSeq[2][1] = ny + 2;
                WinSeq[3][0] = nx - 3;
                WinSeq[3][1] = ny + 3;
                WinSeq[4][0] = nx - 4;
                WinSeq[4][1] = ny + 4;
                break;
        }
    }

    /**
     * Scans the window around the bounding box for a non-edge mark followed by four equal marks in
     * one of four directions. It returns that mark, or 0 if there is none. Four directions suffice
     * because each line of five is also reached from its other end. With realcheck 1 a hit also
     * ends the game: status becomes NOTPLAYING, WinSeq is filled, and an X line counts as the
     * player's win while an O line counts as the computer's.
     */
    static int ChkWin(int realcheck) { // Check for win condition
        int x, y, i;
        char type;
        // The mx/my pairs are (1,0), (0,1), (1,1) and (-1,1). Entries left unset default to 0.
        int mx[] = new int[4]; // direction table
        mx[0] = 1;
        mx[2] = 1;
        mx[3] = -1;
        int my[] = new int[4];
        my[1] = 1;
        my[2] = 1;
        my[3] = 1;
        // The window is startx-4 to endx+3, which MakeMark's clamp keeps inside indices 0..30.
        for (x = startx - 4; x < endx + 4; x++)
            for (y = starty - 4; y < endy + 4; y++)
                if (Board[x][y][0] > 0) {
                    type = Board[x][y][0];
                    if (type == EDGE)
                        continue;
                    // Steps two to four go through S, so a probe past index 31 reads EDGE, which
                    // never equals a mark.
                    for (i = 0; i < 4; i++)
                        if (Board[x + mx[i] * 1][y + my[i] * 1][0] == type &&
                                S(x + mx[i] * 2, y + my[i] * 2) == type &&
                                S(x + mx[i] * 3, y + my[i] * 3) == type &&
                                S(x + mx[i] * 4, y + my[i] * 4) == type) {
                            if (realcheck == 1) {
                                status = NOTPLAYING;
                                SaveWinningSeq(x, y, i);
                                if (type == MARKX) {
                                    picturestatus = YOUWON;
                                    Main.GameState = Main.GAME_STATE_PLAYER_WIN;
                                } else {
                                    picturestatus = YOULOST;
                                    Main.GameState = Main.GAME_STATE_COMP_WIN;
                                }
                            }
                            // Returns on the first match, so when there are several lines WinSeq
                            // holds the one found earliest in x-then-y order.
                            return type;
                        }
                }
        return 0;
    }

    /**
     * Places the player's X at lastPlayerMoveX/Y only when the cell lies in 1..BoardWidth by
     * 1..BoardHeight and is EMPTY. A click outside that area or on an occupied cell returns false
     * and leaves the board unchanged.
     */
    static boolean yourMove() {
        boolean bValid = false;
        if (lastPlayerMoveX >= 1 && lastPlayerMoveX <= PuzzleView.BoardWidth &&
                lastPlayerMoveY >= 1 && lastPlayerMoveY <= PuzzleView.BoardHeight &&
                Board[lastPlayerMoveX][lastPlayerMoveY][0] == EMPTY) {
            MakeMark(lastPlayerMoveX, lastPlayerMoveY, MARKX);
            bValid = true;
        }
        return bValid;
    }

    /**
     * Bounds-checked read of layer 0. Any coordinate outside 0..31 gives EDGE, so a probe such as
     * S(-2, 5) acts like a border cell.
     */
    static int S(final int x, final int y) { // get board
        return (x >= 0 && y >= 0 && x <= 31 && y <= 31) ? Board[x][y][0] : EDGE;
    }

    /**
     * Scores each empty cell in the window for placing type there and returns the sum over all
     * cells and directions. In each of eight directions it reads up to four cells ahead and three
     * behind and classifies the run. It adds the weight to points and the weight times multi to
     * PointBoard[x][y]. PointBoard is only added to, so callers decide when to clear it. The float
     * product is truncated by the compound assignment, e.g. THREE at multi 2.45 adds 1225.
     */
    static int Analyze(char type, float multi) {
        int x, y, i;
        // Unit steps (1,0), (-1,0), (0,1), (0,-1), (1,1), (-1,1), (1,-1) and (-1,-1). Unset
        // entries are 0.
        int mx[] = new int[8]; // direction table
        mx[0] = 1;
        mx[1] = -1;
        mx[4] = 1;
        mx[5] = -1;
        mx[6] = 1;
        mx[7] = -1;
        int my[] = new int[8];
        my[2] = 1;
        my[3] = -1;
        my[4] = 1;
        my[5] = 1;
        my[6] = -1;
        my[7] = -1;
        int points = 0;
        // Per-cell counter for the blocked-four weights that use it. Each such pattern multiplies
        // its PointBoard weight by the count and then raises it, so a second one at a cell adds 2
        // x 450 = 900 at multi 1. The returned points always use the flat weight.
        int[][] blockmult = new int[32][32]; // block count
        for (x = 0; x < 32; x++)
            for (y = 0; y < 32; y++)
                blockmult[x][y] = 1;
        for (x = startx - 4; x < endx + 4; x++)
            for (y = starty - 4; y < endy + 4; y++)
                if (S(x, y) == EMPTY)
                    for (i = 0; i < 8; i++)
                        if (S(x + mx[i] * 1, y + my[i] * 1) == type) {
                            if (S(x + mx[i] * 2, y + my[i] * 2) == type) {
                                if (S(x + mx[i] * 3, y + my[i] * 3) == type) {
                                    // Four marks ahead, so a mark here completes five.
                                    if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                        points += FIVE;
                                        PointBoard[x][y] += FIVE * multi;
                                    } else if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                        // A mark at -1 as well means this cell fills the gap in a
                                        // line of five.
                                        if (S(x - mx[i] * 1, y - my[i] * 1) == type) {
                                            points += FIVE;
                                            PointBoard[x][y] += FIVE * multi;
                                        } else if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                            // Both ends are open, so this makes an open four.
                                            points += FOUR;
                                            PointBoard[x][y] += FOUR * multi;
                                        } else {
                                            points += FOURBLOCK;
                                            PointBoard[x][y] += FOURBLOCK * multi * blockmult[x][y];
                                            blockmult[x][y]++;
                                        }
                                    } else if (S(x - mx[i] * 1, y - my[i] * 1) == type) {
                                        points += FIVE;
                                        PointBoard[x][y] += FIVE * multi;
                                    } else if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                        points += FOURBLOCK;
                                        PointBoard[x][y] += FOURBLOCK * multi * blockmult[x][y];
                                        blockmult[x][y]++;
                                    }
                                } else if (S(x + mx[i] * 3, y + my[i] * 3) == EMPTY) {
                                    // Two marks ahead with +3 open. If -1 is open too, a mark here
                                    // forms an open three.
                                    if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                        points += THREE;
                                        PointBoard[x][y] += THREE * multi;
                                    } else if (S(x - mx[i] * 1, y - my[i] * 1) == type) {
                                        if (S(x - mx[i] * 2, y - my[i] * 2) == EMPTY) {
                                            points += FOUR;
                                            PointBoard[x][y] += FOUR * multi;
                                        } else if (S(x - mx[i] * 2, y - my[i] * 2) == type) {
                                            points += FIVE / 2;
                                            PointBoard[x][y] += FIVE * multi / 2;
                                        } else {
                                            points += FOURBLOCK;
                                            PointBoard[x][y] += FOURBLOCK * multi * blockmult[x][y];
                                            blockmult[x][y]++;
                                        }
                                    } else if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                        points += THREEBLOCK;
                                        PointBoard[x][y] += THREEBLOCK * multi;
                                    } else if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                        points += FOURBLOCKHOLE;
                                        PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                        blockmult[x][y]++;
                                    }
                                } else if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                    if (S(x - mx[i] * 2, y - my[i] * 2) == EMPTY) {
                                        points += THREEBLOCK;
                                        PointBoard[x][y] += THREEBLOCK * multi;
                                    } else if (S(x - mx[i] * 2, y - my[i] * 2) == type) {
                                        points += FOURBLOCKHOLE;
                                        PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                        blockmult[x][y]++;
                                    }
                                } else if (S(x - mx[i] * 1, y - my[i] * 1) == type) {
                                    if (S(x - mx[i] * 2, y - my[i] * 2) == EMPTY) {
                                        points += FOURBLOCK;
                                        PointBoard[x][y] += FOURBLOCK * multi * blockmult[x][y];
                                        blockmult[x][y]++;
                                    } else if (S(x - mx[i] * 2, y - my[i] * 2) == type) {
                                        points += FIVE / 2;
                                        PointBoard[x][y] += FIVE * multi / 2;
                                    }
                                }
                            } else if (S(x + mx[i] * 2, y + my[i] * 2) == EMPTY) {
                                if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                    if (S(x - mx[i] * 2, y - my[i] * 2) == type) {
                                        if (S(x - mx[i] * 3, y - my[i] * 3) == EMPTY) {
                                            points += FOURBLOCK;
                                            PointBoard[x][y] += FOURBLOCK * multi;
                                        } else if (S(x - mx[i] * 3, y - my[i] * 3) == type) {
                                            points += FOURBLOCKHOLE;
                                            PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                            blockmult[x][y]++;
                                        } else {
                                            points += THREEBLOCK;
                                            PointBoard[x][y] += THREEBLOCK * multi;
                                        }
                                    } else if (S(x - mx[i] * 2, y - my[i] * 2) == EMPTY) {
                                        if (S(x + mx[i] * 3, y + my[i] * 3) == EMPTY) {
                                            points += TWO;
                                            PointBoard[x][y] += TWO * multi;
                                        } else if (S(x + mx[i] * 3, y + my[i] * 3) == type) {
                                            if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                                points += FOURBLOCK;
                                                PointBoard[x][y] += FOURBLOCK * multi;
                                            } else if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                                points += FOURBLOCKHOLE;
                                                PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                                blockmult[x][y]++;
                                            } else {
                                                points += THREEBLOCK;
                                                PointBoard[x][y] += THREEBLOCK * multi;
                                            }
                                        } else {
                                            points += TWO;
                                            PointBoard[x][y] += TWO * multi;
                                        }
                                    } else if (S(x + mx[i] * 3, y + my[i] * 3) == EMPTY) {
                                        points += TWO;
                                        PointBoard[x][y] += TWO * multi;
                                    } else if (S(x + mx[i] * 3, y + my[i] * 3) == type) {
                                        if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                            points += FOURBLOCK;
                                            PointBoard[x][y] += FOURBLOCK * multi;
                                        } else if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                            points += FOURBLOCKHOLE;
                                            PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                            blockmult[x][y]++;
                                        } else {
                                            points += THREEBLOCK;
                                            PointBoard[x][y] += THREEBLOCK * multi;
                                        }
                                    }
                                } else if (S(x - mx[i] * 1, y - my[i] * 1) == type) {
                                    if (S(x - mx[i] * 2, y - my[i] * 2) != type) {
                                        if (S(x - mx[i] * 2, y - my[i] * 2) == EMPTY) {
                                            // The cell sits between two marks with gaps at +2 and
                                            // -2, and this adds THREE / 2 = 250. Walking the
                                            // opposite direction meets the same shape mirrored and
                                            // adds another 250, so the cell gets THREE in total.
                                            points += THREE / 2;
                                            PointBoard[x][y] += THREE * multi / 2;
                                        } else if (S(x + mx[i] * 3, y + my[i] * 3) == EMPTY) {
                                            points += THREEBLOCK;
                                            PointBoard[x][y] += THREEBLOCK * multi;
                                        } else if (S(x + mx[i] * 3, y + my[i] * 3) == type) {
                                            points += FOURBLOCKHOLE;
                                            PointBoard[x][y] += FOURBLOCKHOLE * multi;
                                        }
                                    }
                                } else if (S(x + mx[i] * 3, y + my[i] * 3) == EMPTY) {
                                    if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                        points += TWOBLOCK;
                                        PointBoard[x][y] += TWOBLOCK * multi;
                                    } else if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                        points += TWOBLOCK;
                                        PointBoard[x][y] += TWOBLOCK * multi;
                                    }
                                } else if (S(x + mx[i] * 3, y + my[i] * 3) == type) {
                                    if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                        points += THREEBLOCK;
                                        PointBoard[x][y] += THREEBLOCK * multi;
                                    } else if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                        points += FOURBLOCKHOLE;
                                        PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                        blockmult[x][y]++;
                                    }
                                }
                            } else if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                if (S(x - mx[i] * 2, y - my[i] * 2) == type) {
                                    if (S(x - mx[i] * 3, y - my[i] * 3) == EMPTY) {
                                        points += THREEBLOCK;
                                        PointBoard[x][y] += THREEBLOCK * multi;
                                    } else if (S(x - mx[i] * 3, y - my[i] * 3) == type) {
                                        points += FOURBLOCKHOLE;
                                        PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                        blockmult[x][y]++;
                                    }
                                } else if (S(x - mx[i] * 2, y - my[i] * 2) == EMPTY) {
                                    if (S(x - mx[i] * 3, y - my[i] * 3) == EMPTY) {
                                        points += TWOBLOCK;
                                        PointBoard[x][y] += TWOBLOCK * multi;
                                    } else if (S(x - mx[i] * 3, y - my[i] * 3) == type) {
                                        points += TWOBLOCK;
                                        PointBoard[x][y] += TWOBLOCK * multi;
                                    }
                                }
                            }
                        } else if (S(x + mx[i] * 1, y + my[i] * 1) == EMPTY && S(x + mx[i] * 2, y + my[i] * 2) == type) {
                            // Open on both outer sides, so this is a split two.
                            if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY && S(x + mx[i] * 3, y + my[i] * 3)
                                    == EMPTY) {
                                points += TWOHOLE;
                                PointBoard[x][y] += TWOHOLE * multi;
                            } else if (S(x - mx[i] * 1, y - my[i] * 1) != type) {
                                if (S(x + mx[i] * 3, y + my[i] * 3) == type) {
                                    if (S(x - mx[i] * 1, y - my[i] * 1) != type) {
                                        if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                            if (S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                                points += THREEHOLE;
                                                PointBoard[x][y] += THREEHOLE * multi;
                                            } else if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                                points += FOURBLOCKHOLE;
                                                PointBoard[x][y] += FOURBLOCKHOLE * multi * blockmult[x][y];
                                                blockmult[x][y]++;
                                            } else {
                                                points += THREEBLOCK;
                                                PointBoard[x][y] += THREEBLOCK * multi;
                                            }
                                        } else {
                                            points += THREEBLOCK;
                                            PointBoard[x][y] += THREEBLOCK * multi;
                                        }
                                    }
                                } else if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                    points += TWOBLOCK;
                                    PointBoard[x][y] += TWOBLOCK * multi;
                                } else {
                                    points += TWOBLOCK;
                                    PointBoard[x][y] += TWOBLOCK * multi;
                                }
                            }
                        } else if (S(x + mx[i] * 1, y + my[i] * 1) == EMPTY && S(x + mx[i] * 2, y + my[i] * 2) == EMPTY
                                && S(x + mx[i] * 3, y + my[i] * 3) == type) {
                            if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY && S(x + mx[i] * 4, y + my[i] * 4) == EMPTY) {
                                points += TWOHOLE;
                                PointBoard[x][y] += TWOHOLE * multi;
                            } else if (S(x - mx[i] * 1, y - my[i] * 1) != type) {
                                if (S(x + mx[i] * 4, y + my[i] * 4) == type) {
                                    if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                        points += TWOHOLE;
                                        PointBoard[x][y] += TWOHOLE * multi;
                                    } else if (S(x - mx[i] * 1, y - my[i] * 1) != type) {
                                        points += TWOBLOCK;
                                        PointBoard[x][y] += TWOBLOCK * multi;
                                    }
                                } else if (S(x - mx[i] * 1, y - my[i] * 1) == EMPTY) {
                                    points += TWOBLOCK;
                                    PointBoard[x][y] += TWOBLOCK * multi;
                                } else {
                                    points += TWOBLOCK;
                                    PointBoard[x][y] += TWOBLOCK * multi;
                                }
                            }
                        }
        return points;
    }

    /**
     * Writes type at (x1, y1) without checking the cell. It first widens the bounding box to
     * include the cell and clamps the box to 4..27, so later scans from start-4 to end+3 stay
     * inside the array. For example, a mark at (2, 30) sets startx to 4 and endy to 27, and the
     * scans still reach x 0 and y 30.
     */
    static void MakeMark(int x1, int y1, char type) {
        if (x1 < startx)
            startx = x1;
        if (x1 > endx)
            endx = x1;
        if (y1 < starty)
            starty = y1;
        if (y1 > endy)
            endy = y1;
        if (startx < 4)
            startx = 4;
        if (starty < 4)
            starty = 4;
        if (endx > 27)
            endx = 27;
        if (endy > 27)
            endy = 27;
        Board[x1][y1][0] = type;
    }

    /**
     * Chooses and plays the computer's O. Analyze runs for O and then for X at weight 1 to get
     * each side's total. Because PointBoard is cleared between them, only X's scores remain, and
     * these measure how much a cell blocks the player. A final O pass is then added at weight
     * aggression, so the computer's own chances count by 3.5 times the ratio of O's total to X's.
     */
    static void ComputerMove() {
        int x, y;
        int[] max = {-300000, -300000};
        int[] x1 = {1, 1};
        int[] y1 = {1, 1};
        int opoints, xpoints;
        float aggression;
        // Clearing 1..30 on both axes covers the whole scan window allowed by MakeMark's clamp.
        for (x = 1; x < 31; x++)
            for (y = 1; y < 31; y++)
                PointBoard[x][y] = 0;
        opoints = Analyze(MARKO, 1);
        for (x = 1; x < 31; x++)
            for (y = 1; y < 31; y++)
                PointBoard[x][y] = 0;
        xpoints = Analyze(MARKX, 1);
        if (xpoints != 0) {
            // Float division keeps the fraction: opoints 1000 and xpoints 500 give 2.0, scaled to
            // 7.0, so an O pattern counts seven times its base weight. With xpoints 0 the weight
            // is 10.
            aggression = (float) opoints / xpoints;
            aggression = (float) (aggression * 3.5);
        } else
            aggression = 10;
        // PointBoard is not cleared before this pass, so each cell ends with X's blocking value
        // plus O's value times aggression.
        Analyze(MARKO, aggression);
        for (x = startx - 4; x < endx + 4; x++)
            for (y = starty - 4; y < endy + 4; y++) {
                // Takes the highest score in the window. On a tie the later cell replaces the held
                // one with probability one half, so a three-way tie picks the cells with chances
                // 1/4, 1/4 and 1/2.
                if (PointBoard[x][y] >= max[0])
                    if (PointBoard[x][y] > max[0] || Math.random() < 0.5) {
                        max[0] = PointBoard[x][y];
                        x1[0] = x;
                        y1[0] = y;
                    }
            }
        MakeMark(x1[0], y1[0], MARKO);
        lastComputeMoveX = x1[0];
        lastComputeMoveY = y1[0];
    }

    /**
     * Starts a new game. It clears layer 0, writes EDGE on row and column 0 and on BoardWidth+1
     * and BoardHeight+1, and shrinks the bounding box to the centre cell, e.g. (7, 7) on a 15 by
     * 15 board. The border loops run after the clearing loop, which starts at 1, so index 0 ends
     * up as EDGE.
     */
    public static void NewGame() {
        int x, y;
        for (x = 1; x < 32; x++) {
            for (y = 1; y < 32; y++) {
                Board[x][y][0] = EMPTY;
            }
        }
        for (x = 0; x < PuzzleView.BoardWidth + 2; x++)
            Board[x][0][0] = EDGE;
        for (y = 0; y < PuzzleView.BoardHeight + 2; y++)
            Board[0][y][0] = EDGE;
        for (x = 0; x < PuzzleView.BoardWidth + 2; x++)
            Board[x][PuzzleView.BoardHeight + 1][0] = EDGE;
        for (y = 0; y < PuzzleView.BoardHeight + 2; y++)
            Board[PuzzleView.BoardWidth + 1][y][0] = EDGE;
        // The computer opens with this O, and the player's first click answers it.
        Board[PuzzleView.BoardWidth / 2][PuzzleView.BoardHeight / 2][0] = MARKO;
        picturestatus = PLAYING;
        cleararea = 1;
        startx = PuzzleView.BoardWidth / 2;
        starty = PuzzleView.BoardHeight / 2;
        endx = PuzzleView.BoardWidth / 2;
        endy = PuzzleView.BoardHeight / 2;
        status = PLAYING;
    }

    /**
     * Handles a click at pixel (X, Y). Integer division by the cell size gives a zero-based column
     * and row, and +1 skips the border, e.g. X 130 with cell_width 40 gives column 3 and board x
     * 4. An invalid click returns with no move at all. After a valid one ChkWin(1) runs, and the
     * computer replies only while status is still PLAYING, then checks again for its own win.
     */
    public static void RunAI(int X, int Y) {
        int c = X / Main.cell_width;
        int r = Y / Main.cell_height;
        lastPlayerMoveX = c + 1;
        lastPlayerMoveY = r + 1;
        if (yourMove()) {
            ChkWin(1);
            if (status == PLAYING) {
                ComputerMove();
                ChkWin(1);
            }
        }
    }
}
