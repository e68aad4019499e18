package com.example.shared.foundation.utils
