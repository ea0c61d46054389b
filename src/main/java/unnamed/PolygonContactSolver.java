/*
 * Builds a contact manifold between an edge, optionally with neighbour vertices vertex0 and
 * vertex3, and a polygon, with all work done in the edge body's frame. solveContact moves the
 * polygon's centroid, vertices and normals into that frame, then chooses the edge normal normalOut
 * and two limit normals from corner convexity and the centroid's side of each face. It compares
 * the edge axis (minProjection) with the polygon face axes (findMaxSeparation), takes the better
 * one as the reference face, and clips the incident segment against that face's two side planes.
 * The two helpers read fields that solveContact sets first, and all temporaries are reused fields,
 * so one instance must not run two calls at once.
 */
package unnamed;

class PolygonContactSolver {

    /**
     * Axis kinds: none found, the edge's own face (from minProjection), or a polygon face (from
     * findMaxSeparation).
     */
    public static byte TYPE_NONE = 0;
    public static byte TYPE_FACE = 1;
    public static byte TYPE_EDGE = 2;

    /**
     * solveContact points these at the edge's own vectors instead of copying, so the objects made
     * here are replaced on the first call.
     */
    Vec2 vertex0 = new Vec2();
    Vec2 vertex1 = new Vec2();
    Vec2 vertex2 = new Vec2();
    Vec2 vertex3 = new Vec2();
    /**
     * Maps polygon-frame points into the edge frame: the transpose product of xfA with xfB.
     */
    final Transform relativeTransform = new Transform();
    // Polygon centroid in the edge's frame
    final Vec2 originLocal = new Vec2();

    /**
     * normalOut is the chosen edge normal; normalOutB and normalOutC are the limits
     * findMaxSeparation checks polygon normals against, picked by which side of normalOut a normal
     * lies on.
     */
    final Vec2 normalOut = new Vec2();
    final Vec2 normalOutB = new Vec2();
    final Vec2 normalOutC = new Vec2();

    /**
     * tolerance is reset to 0.02 on every solveContact; flipped is true when the centroid counts
     * as being on the axisA side, which makes normalOut equal axisA instead of its negation.
     */
    float tolerance;
    boolean flipped;

    /**
     * Normals (y, -x) of the unit directions vertex0→vertex1, vertex1→vertex2 and vertex2→vertex3;
     * edgeAxisA and axisB are only set, and only read, when the matching neighbour exists.
     */
    final Vec2 edgeAxisA = new Vec2();
    final Vec2 axisA = new Vec2();
    final Vec2 axisB = new Vec2();

    // Vertices and normals of the polygon in the edge's frame
    final TempPolygon polygon = new TempPolygon();

    /**
     * Results of the edge-axis test and the polygon-axis test, compared in solveContact.
     */
    private final SeparationAxis separationA = new SeparationAxis();
    private final SeparationAxis separationB = new SeparationAxis();

    /**
     * Short-lived temporaries; scratchB in particular is overwritten by many separate steps.
     */
    private final Vec2 scratchA = new Vec2();
    private final Vec2 scratchB = new Vec2();
    private final Vec2 scratchC = new Vec2();
    private final Vec2 scratchD = new Vec2();
    private final Vec2 perpScratch = new Vec2();
    private final Vec2 directionScratch = new Vec2();
    /**
     * Clip buffers: A holds the incident segment, B the result after the first side plane, C the
     * result after the second.
     */
    private final ClipVertex[] faceClipsA = new ClipVertex[2];
    private final ClipVertex[] faceClipsB = new ClipVertex[2];
    private final ClipVertex[] faceClipsC = new ClipVertex[2];
    private final ReferenceFace referenceFace = new ReferenceFace();

    public PolygonContactSolver() {
        // Each buffer keeps two preallocated vertices that are filled in place on every call.
        for (int i = 0; i < 2; ++i) {
            faceClipsA[i] = new ClipVertex();
            faceClipsB[i] = new ClipVertex();
            faceClipsC[i] = new ClipVertex();
        }
    }

    /**
     * Lowest projection of the polygon's vertices onto normalOut, measured from vertex1. Type is
     * always TYPE_FACE. With zero vertices the separation stays Float.MAX_VALUE.
     */
    public void minProjection(final SeparationAxis result) {
        result.type = TYPE_FACE;
        // The index records which way normalOut faces: 0 when flipped, 1 otherwise.
        result.index = flipped ? 0 : 1;
        result.separation = Float.MAX_VALUE;

        float normalX = this.normalOut.x, normalY = this.normalOut.y;
        float vertex1X = this.vertex1.x, vertex1Y = this.vertex1.y;

        for (int i = 0; i < this.polygon.count; i++) {
            Vec2 corner = this.polygon.vertices[i];
            float rx = corner.x - vertex1X;
            float ry = corner.y - vertex1Y;

            // Example: normalOut (0,1), vertex1 (0,0) and a corner at (2,-0.5) give e = -0.5, so
            // that corner is half a unit behind the edge.
            float e = rx * normalX + ry * normalY;
            if (e < result.separation) {
                result.separation = e;
            }
        }
    }

    /**
     * Leaves contact.pointCount at 0 when the shapes are apart or clipping fails, otherwise fills
     * up to two points; the polygon buffers must hold shape.count entries.
     */
    public void solveContact(Manifold contact, EdgeShape edge, Transform xfA, PolygonShape shape, Transform xfB) {
        // relativeTransform carries polygon-frame points into the edge frame, so every test below
        // runs in edge space.
        Transform.mulTransposed(xfA, xfB, this.relativeTransform);
        Transform.apply(this.relativeTransform, shape.centroid, this.originLocal);

        this.vertex0 = edge.vertex0;
        this.vertex1 = edge.vertex1;
        this.vertex2 = edge.vertex2;
        this.vertex3 = edge.vertex3;

        boolean hasVertex0 = edge.hasVertex0;
        boolean hasVertex3 = edge.hasVertex3;

        // scratchA is the unit edge direction and stays in use for both convexity cross products
        // below.
        this.scratchA.set(this.vertex2).sub(this.vertex1);
        this.scratchA.normalize();
        this.axisA.set(this.scratchA.y, -this.scratchA.x);
        // Example: edge (0,0)-(1,0) gives axisA (0,-1), and a centroid at (0.5,2) yields
        // separation1 = -2, so it lies on the -axisA side.
        float separation1 = Vec2.dot(axisA, this.scratchB.set(this.originLocal).sub(vertex1));

        // Neighbour defaults of 0 and false are only read in branches where that neighbour exists.
        float separation0 = 0.0f;
        boolean convex1 = false;
        if (hasVertex0) {
            this.scratchC.set(vertex1).sub(vertex0);
            this.scratchC.normalize();
            this.edgeAxisA.set(scratchC.y, -scratchC.x);

            // Corner test at vertex1 counts a straight continuation (cross = 0) as convex. The
            // test at vertex2 below requires cross > 0, so a collinear neighbour there counts as
            // concave.
            convex1 = Vec2.cross(this.scratchC, this.scratchA) >= 0.0f;
            // Signed distance of the centroid from the line through vertex0 and vertex1, along
            // edgeAxisA.
            separation0 = Vec2.dot(edgeAxisA, this.scratchB.set(this.originLocal).sub(vertex0));
        }

        float separation2 = 0.0f;
        boolean convex2 = false;
        if (hasVertex3) {
            this.scratchD.set(vertex3).sub(vertex2);
            this.scratchD.normalize();
            this.axisB.set(scratchD.y, -scratchD.x);

            convex2 = Vec2.cross(this.scratchA, this.scratchD) > 0.0f;
            separation2 = Vec2.dot(axisB, this.scratchB.set(this.originLocal).sub(vertex2));
        }

        // At a convex corner the centroid counts as flipped if it is in front of any adjacent face
        // (OR); at a concave corner it must be in front of all of them (AND).
        if (hasVertex0 && hasVertex3) {
            if (convex1 && convex2) {
                this.flipped = separation0 >= 0.0f
                        || separation1 >= 0.0f
                        || separation2 >= 0.0f;
                // Front side: normalOut is axisA and the limits widen to the neighbours' normals
                // edgeAxisA and axisB.
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.edgeAxisA.x;
                    this.normalOutB.y = this.edgeAxisA.y;

                    this.normalOutC.x = this.axisB.x;
                    this.normalOutC.y = this.axisB.y;
                } else {
                    // Back side with both corners convex: all three collapse to -axisA.
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                }
            } else if (convex1) {
                this.flipped = separation0 >= 0.0f
                        || (separation1 >= 0.0f && separation2 >= 0.0f);
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.edgeAxisA.x;
                    this.normalOutB.y = this.edgeAxisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisB.x;
                    this.normalOutB.y = -this.axisB.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                }
            } else if (convex2) {
                this.flipped = separation2 >= 0.0f
                        || (separation0 >= 0.0f && separation1 >= 0.0f);
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = this.axisB.x;
                    this.normalOutC.y = this.axisB.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = -this.edgeAxisA.x;
                    this.normalOutC.y = -this.edgeAxisA.y;
                }
            } else {
                this.flipped = separation0 >= 0.0f
                        && separation1 >= 0.0f
                        && separation2 >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisB.x;
                    this.normalOutB.y = -this.axisB.y;

                    this.normalOutC.x = -this.edgeAxisA.x;
                    this.normalOutC.y = -this.edgeAxisA.y;
                }
            }
        } else if (hasVertex0) {
            if (convex1) {
                this.flipped = separation0 >= 0.0f
                        || separation1 >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.edgeAxisA.x;
                    this.normalOutB.y = this.edgeAxisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                }
            } else {
                this.flipped = separation0 >= 0.0f
                        && separation1 >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = -this.axisA.x;
                    this.normalOutC.y = -this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = this.axisA.x;
                    this.normalOutB.y = this.axisA.y;

                    this.normalOutC.x = -this.edgeAxisA.x;
                    this.normalOutC.y = -this.edgeAxisA.y;
                }
            }
        } else if (hasVertex3) {
            if (convex2) {
                this.flipped = separation1 >= 0.0f
                        || separation2 >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = this.axisB.x;
                    this.normalOutC.y = this.axisB.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                }
            } else {
                this.flipped = separation1 >= 0.0f
                        && separation2 >= 0.0f;
                if (this.flipped) {
                    this.normalOut.x = this.axisA.x;
                    this.normalOut.y = this.axisA.y;

                    this.normalOutB.x = -this.axisA.x;
                    this.normalOutB.y = -this.axisA.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                } else {
                    this.normalOut.x = -this.axisA.x;
                    this.normalOut.y = -this.axisA.y;

                    this.normalOutB.x = -this.axisB.x;
                    this.normalOutB.y = -this.axisB.y;

                    this.normalOutC.x = this.axisA.x;
                    this.normalOutC.y = this.axisA.y;
                }
            }
        } else {
            // With no neighbours only the centroid's side of the edge line matters; both limits
            // are -normalOut, so for unit normals the angular test in findMaxSeparation never
            // skips a normal.
            this.flipped = separation1 >= 0.0f;
            if (this.flipped) {
                this.normalOut.x = this.axisA.x;
                this.normalOut.y = this.axisA.y;

                this.normalOutB.x = -this.axisA.x;
                this.normalOutB.y = -this.axisA.y;

                this.normalOutC.x = -this.axisA.x;
                this.normalOutC.y = -this.axisA.y;
            } else {
                this.normalOut.x = -this.axisA.x;
                this.normalOut.y = -this.axisA.y;

                this.normalOutB.x = this.axisA.x;
                this.normalOutB.y = this.axisA.y;

                this.normalOutC.x = this.axisA.x;
                this.normalOutC.y = this.axisA.y;
            }
        }

        // Copies the polygon into the edge frame; normals are only rotated because they are
        // directions.
        this.polygon.count = shape.count;
        for (int i = 0; i < shape.count; i++) {
            Transform.apply(this.relativeTransform, shape.vertices[i], this.polygon.vertices[i]);
            Rotation.rotate(this.relativeTransform.rotation, shape.normals[i], this.polygon.normals[i]);
        }

        // Separations up to 0.02 still produce contact points.
        this.tolerance = 2.0f * 0.01f;

        // Reset first so every early return below reports no contact.
        contact.pointCount = 0;

        this.minProjection(this.separationA);
        if (this.separationA.type == TYPE_NONE) {
            return;
        }
        // Every polygon vertex lies more than tolerance in front of the edge along normalOut, so
        // the shapes are apart; with zero vertices the separation stays Float.MAX_VALUE and this
        // also returns, which keeps normals[0] below from being read.
        if (this.separationA.separation > this.tolerance) {
            return;
        }

        this.findMaxSeparation(this.separationB);
        // TYPE_NONE means no polygon normal was accepted, either because all were skipped or
        // because the polygon has no vertices.
        if (this.separationB.type != TYPE_NONE && this.separationB.separation > this.tolerance) {
            return;
        }

        SeparationAxis primaryAxis;
        final float k_relativeTol = 0.98f;
        final float k_absoluteTol = 0.001f;
        // The polygon axis wins only when it is clearly larger: edge separation -0.1 gives the
        // threshold 0.98 × -0.1 + 0.001 = -0.097, so -0.09 wins and -0.099 does not.
        if (this.separationB.type == TYPE_NONE) {
            primaryAxis = this.separationA;
        } else if (this.separationB.separation > k_relativeTol * this.separationA.separation + k_absoluteTol) {
            primaryAxis = this.separationB;
        } else {
            primaryAxis = this.separationA;
        }

        final ClipVertex ie0 = this.faceClipsA[0];
        final ClipVertex ie1 = this.faceClipsA[1];

        // Edge reference face: the incident face is the polygon face whose normal has the smallest
        // dot product with normalOut, i.e. the one most opposed to it.
        if (primaryAxis.type == TYPE_FACE) {
            contact.type = 1;

            int ia = 0;
            float minVE = Vec2.dot(normalOut, this.polygon.normals[0]);
            for (int i = 1; i < this.polygon.count; ++i) {
                final float value = Vec2.dot(normalOut, this.polygon.normals[i]);
                if (value < minVE) {
                    minVE = value;
                    ia = i;
                }
            }

            // Wraps to 0 after the last vertex; for example, count 4 and ia 3 give ib 0.
            final int ib = ia + 1 < this.polygon.count ? ia + 1 : 0;

            ie0.vertex.set(this.polygon.vertices[ia]);
            // Feature ids record which polygon vertex each clip point starts from.
            ie0.id.indexA = 0;
            ie0.id.indexB = (byte) ia;
            ie0.id.typeA = 1;
            ie0.id.typeB = 0;

            ie1.vertex.set(this.polygon.vertices[ib]);
            ie1.id.indexA = 0;
            ie1.id.indexB = (byte) ib;
            ie1.id.typeA = 1;
            ie1.id.typeB = 0;

            // Flipped runs the face vertex1→vertex2 with normal axisA; otherwise the face is
            // reversed and its normal negated, so in both cases the normal equals normalOut.
            if (this.flipped) {
                this.referenceFace.index1 = 0;
                this.referenceFace.index2 = 1;
                this.referenceFace.vertex1.set(vertex1);
                this.referenceFace.vertex2.set(vertex2);
                this.referenceFace.normal.set(this.axisA);
            } else {
                this.referenceFace.index1 = 1;
                this.referenceFace.index2 = 0;
                this.referenceFace.vertex1.set(vertex2);
                this.referenceFace.vertex2.set(vertex1);
                this.referenceFace.normal.set(this.axisA).negate();
            }

        } else {
            // Polygon reference face: the edge segment is the incident one, and the face runs from
            // polygon vertex primaryAxis.index to the next, wrapping at count.
            contact.type = 2;

            ie0.vertex.set(this.vertex1);
            ie0.id.indexA = 0;
            ie0.id.indexB = (byte) primaryAxis.index;
            ie0.id.typeA = 0;
            ie0.id.typeB = 1;

            ie1.vertex.set(this.vertex2);
            ie1.id.indexA = 0;
            ie1.id.indexB = (byte) primaryAxis.index;
            ie1.id.typeA = 0;
            ie1.id.typeB = 1;

            referenceFace.index1 = primaryAxis.index;
            referenceFace.index2 = referenceFace.index1 + 1 < polygon.count ? referenceFace.index1 + 1 : 0;
            referenceFace.vertex1.set(this.polygon.vertices[this.referenceFace.index1]);
            referenceFace.vertex2.set(this.polygon.vertices[this.referenceFace.index2]);
            referenceFace.normal.set(this.polygon.normals[this.referenceFace.index1]);
        }

        // sideNormal1 points backward along the face and sideNormal2 forward; each offset is the
        // projection of one face endpoint, so the two planes pass through vertex1 and vertex2 and
        // face away from each other.
        this.referenceFace.sideNormal1.set(referenceFace.normal.y, -referenceFace.normal.x);
        this.referenceFace.sideNormal2.set(referenceFace.sideNormal1).negate();
        this.referenceFace.sideOffset1 = Vec2.dot(referenceFace.sideNormal1, referenceFace.vertex1);
        this.referenceFace.sideOffset2 = Vec2.dot(referenceFace.sideNormal2, referenceFace.vertex2);
        // Clips A into B against the first plane, then B into C against the second.
        int np = Clipping.clipSegment(this.faceClipsB,
                this.faceClipsA,
                this.referenceFace.sideNormal1,
                this.referenceFace.sideOffset1,
                this.referenceFace.index1);
        // Fewer than two points leaves pointCount at 0 from the earlier reset.
        if (np < 2) {
            return;
        }

        np = Clipping.clipSegment(this.faceClipsC,
                this.faceClipsB,
                this.referenceFace.sideNormal2,
                this.referenceFace.sideOffset2,
                this.referenceFace.index2);
        if (np < 2) {
            return;
        }

        if (primaryAxis.type == TYPE_FACE) {
            contact.localNormal.set(referenceFace.normal);
            contact.localPoint.set(referenceFace.vertex1);
        } else {
            // A polygon reference face is stored with the shape's untransformed normal and vertex,
            // so it is in the polygon's own frame.
            contact.localNormal.set(shape.normals[this.referenceFace.index1]);
            contact.localPoint.set(shape.vertices[this.referenceFace.index1]);
        }

        int pointCount = 0;
        for (int i = 0; i < 2; ++i) {
            // Keeps each clipped point that is no more than tolerance in front of the reference
            // face; with tolerance 0.02 a point at 0.01 is kept and one at 0.03 is dropped.
            float separation = Vec2.dot(referenceFace.normal, this.scratchB.set(this.faceClipsC[i].vertex).sub(this.referenceFace.vertex1));
            if (separation <= this.tolerance) {
                final ManifoldPoint cp = contact.points[pointCount];
                if (primaryAxis.type == TYPE_FACE) {
                    // Edge reference: points are mapped back into the polygon's frame and keep
                    // their ids unchanged.
                    Transform.applyInverse(this.relativeTransform, this.faceClipsC[i].vertex, cp.localPoint);
                    cp.id.set(this.faceClipsC[i].id);
                } else {
                    // Polygon reference: points stay in the edge frame and the A and B halves of
                    // the id swap, matching the swapped roles of the two shapes.
                    cp.localPoint.set(this.faceClipsC[i].vertex);
                    cp.id.typeA = this.faceClipsC[i].id.typeB;
                    cp.id.typeB = this.faceClipsC[i].id.typeA;
                    cp.id.indexA = this.faceClipsC[i].id.indexB;
                    cp.id.indexB = this.faceClipsC[i].id.indexA;
                }
                ++pointCount;
            }
        }
        contact.pointCount = pointCount;
    }

    /**
     * Tests each polygon face normal, negated, as a separating axis against both edge endpoints.
     * Returns TYPE_NONE and index -1 when none is accepted.
     */
    public void findMaxSeparation(final SeparationAxis result) {
        float maxSeparation = -Float.MAX_VALUE;

        result.type = TYPE_NONE;
        result.index = -1;
        result.separation = maxSeparation;

        // normalOut turned by +90 degrees (-y, x); its sign against a direction picks which limit
        // applies.
        perpScratch.x = -normalOut.y;
        perpScratch.y = normalOut.x;

        for (int i = 0; i < this.polygon.count; ++i) {
            Vec2 n = this.polygon.normals[i];
            Vec2 v = this.polygon.vertices[i];

            this.directionScratch.x = -n.x;
            this.directionScratch.y = -n.y;

            float rxA = v.x - vertex1.x;
            float ryA = v.y - vertex1.y;
            // Example: direction (0,1) and vertex i at (0,0), with vertex1 (-1,0.5) and vertex2
            // (1,0.3), give -0.5 and -0.3, so the deeper endpoint gives -0.5.
            float separationA = rxA * this.directionScratch.x + ryA * this.directionScratch.y;

            float rxB = v.x - this.vertex2.x;
            float ryB = v.y - this.vertex2.y;
            final float separationB = rxB * this.directionScratch.x + ryB * this.directionScratch.y;
            float separation = Maths.min(separationA, separationB);

            // A normal that already separates by more than tolerance ends the search, and
            // solveContact then returns with no contact.
            if (separation > this.tolerance) {
                result.type = TYPE_EDGE;
                result.index = i;
                result.separation = separation;
                break;
            }

            // skip directions more than two degrees outside the allowed range
            final boolean convex = this.directionScratch.x * perpScratch.x + this.directionScratch.y * perpScratch.y >= 0.0f;
            if (convex) {
                this.scratchB.set(this.directionScratch);
                float projection = Vec2.dot(this.scratchB.sub(this.normalOutC), this.normalOut);
                if (projection < -0.03490659f) {
                    continue;
                }
            } else {
                this.scratchB.set(this.directionScratch);
                float projection = Vec2.dot(this.scratchB.sub(this.normalOutB), this.normalOut);
                if (projection < -0.03490659f) {
                    continue;
                }
            }

            // Among the accepted normals it keeps the largest separation, and a tie keeps the
            // earlier index.
            if (separation > maxSeparation) {
                result.type = TYPE_EDGE;
                result.index = i;
                result.separation = separation;
                maxSeparation = separation;
            }
        }
    }
}
