package com.meltadex.ucar.app.location.tracker;

/**
 * One-dimensional Kalman filter with a position/velocity state and an acceleration input.
 */
class KalmanFilter {
  /**
   * Model:<br>
   * x' = x + v * t + 1/2 * a * t^2<br>
   * v_x' = v_x + a * t<br>
   * <br>
   * K = P.H^T * (1/(H*P*H^T + R))
   *
   * @param timeStep time between samples
   * @param noise    process noise standard deviation
   * @see #update
   * @see #predict
   */
  public KalmanFilter(final double timeStep, final double noise) {
    this.timeStep = timeStep;
    timeStepSq = this.timeStep * this.timeStep;
    halfTimeStepSq = timeStepSq / 2;
    halfTimeStepCube = timeStepSq * this.timeStep / 2;
    quarterTimeStepQuad = timeStepSq * timeStepSq / 4;
    // Q is noise² × [dt⁴/4, dt³/2; dt³/2, dt²], and P starts equal to Q. With dt = 1 and noise =
    // 4/111225, posVariance is about 3.2e-10.
    final double s = noise * noise;
    noisePosPos = quarterTimeStepQuad * s;
    noisePosVel = halfTimeStepCube * s;
    noiseVelPos = noisePosVel;
    noiseVelVel = timeStepSq * s;
    posVariance = noisePosPos;
    posVelCov = noisePosVel;
    velPosCov = noiseVelPos;
    velVariance = noiseVelVel;
  }

  private double timeStep;
  private double timeStepSq;
  private double halfTimeStepSq;
  private double halfTimeStepCube;
  private double quarterTimeStepQuad;

  /**
   * State: x = [x, v_x]^T  (p, velocity)
   */
  // update estimate: x(k) = F * x(k-1)
  private double estimate;
  private double velocity;

  /**
   * Process noise Q.
   */
  // Q = s * [dt^4/4 dt^3/2]
  //         [dt^3/2 dt^2  ]
  private final double noisePosPos, noisePosVel, noiseVelPos, noiseVelVel;

  /**
   * State variance: P - Error covariance matrix
   */
  // update estimate variance: P(k) = F*P(k-1)*Fᵀ + Q
  private double posVariance, posVelCov, velPosCov, velVariance;

  public double getEstimate() {
    return estimate;
  }

  /**
   * @param accel acceleration input
   */
  public void predict(final double accel) {
    // x(k) = F * x(k-1) + B * u(k)
    // F = [1 dt]  B = [1/2 * dt^2]   u = [a]
    //     [0  1]      [dt         ]
    estimate += velocity * timeStep + halfTimeStepSq * accel;
    // With predict(0), velocity is unchanged and the position advances by velocity × dt.
    velocity += timeStep * accel;
    // P(k) = F * P(k-1) * F^T + Q
    final double velVarianceMulTimeStep = velVariance * timeStep;
    final double nextPosVelCov = posVelCov + velVarianceMulTimeStep;
    // P' = F·P·Fᵀ needs the old velPosCov here, so it must be read before it is overwritten on the
    // next line.
    posVariance += timeStep * (velPosCov + nextPosVelCov);
    velPosCov = velVarianceMulTimeStep + velPosCov;
    posVelCov = nextPosVelCov;
    velVariance += noiseVelVel;
    posVariance += noisePosPos;
    posVelCov += noisePosVel;
    velPosCov += noiseVelPos;
  }

  /**
   * @param p   Position given by Android location service
   * @param var Standard deviation of the measurement
   * @see #predict
   */
  public void update(final double p, final double var) {
    // y(k) = z(k) - H*x(k-1)
    final double residual = p - estimate;
    // S(k) = H*P(k-1)*H^T + R(k) => just one dimension = posVariance + R
    final double inverseResidualCov =
      1 / (var * var + posVariance);
    // K(k) = P(k-1)*H^T*inv(S(k))
    final double posKdCoeff = this.posVariance * inverseResidualCov;
    final double velKdCoeff = velPosCov * inverseResidualCov;
    // x(k) = x(k-1) + K*y
    this.estimate += posKdCoeff * residual;
    this.velocity += velKdCoeff * residual;
    // P(k) = (I - K*H) * P(k-1)
    final double posKdCoeff_posVariance = posKdCoeff * posVariance;
    final double posKdCoeff_posVelCov = posKdCoeff * posVelCov;
    final double velKdCoeff_posVariance = velKdCoeff * posVariance;
    final double velKdCoeff_posVelCov = velKdCoeff * posVelCov;
    posVariance -= posKdCoeff_posVariance;
    posVelCov -= posKdCoeff_posVelCov;
    velPosCov -= velKdCoeff_posVariance;
    velVariance -= velKdCoeff_posVelCov;
  }

  /**
   * Resets the state to the given value and rate, with a covariance
   * derived from the given standard deviation.
   */
  public void reset(final double value, final double dVal, final double stdDev) {
    this.estimate = value;
    this.velocity = dVal;
    final double s = stdDev * stdDev;
    // Uses the same dt scaling as Q, so with dt = 1, posVariance = stdDev²/4.
    posVariance = quarterTimeStepQuad * s;
    posVelCov = halfTimeStepCube * s;
    velPosCov = posVelCov;
    velVariance = timeStepSq * s;
  }

  /**
   * Standard deviation derived from the velocity variance.
   */
  public double getUncertainty() {
    // With dt = 1 this is just √velVariance.
    return Math.sqrt(velVariance / timeStepSq);
  }

}
